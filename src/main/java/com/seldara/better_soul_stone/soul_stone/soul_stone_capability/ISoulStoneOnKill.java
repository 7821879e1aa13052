package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

/**
 * 灵魂石的击杀触发接口。
 */
public interface ISoulStoneOnKill extends ISoulStoneCapability {

    /**
     * 当佩戴灵魂石的实体击杀其他实体时调用。
     *
     * @param soulStone 提供能力的灵魂石
     * @param event     完整的死亡事件
     * @param attacker  击杀者，即佩戴灵魂石的实体
     * @param target    被击杀的目标实体
     * @param source    本次击杀的伤害源
     */
    void onKillEntity(ItemStack soulStone,
                      LivingDeathEvent event,
                      LivingEntity attacker,
                      LivingEntity target,
                      DamageSource source);

    /**
     * 触发击杀事件。
     *
     * @param event    完整的死亡事件
     * @param attacker 击杀者
     * @param target   被击杀的目标
     * @param source   本次击杀的伤害源
     */
    static void dispatch(LivingDeathEvent event,
                         LivingEntity attacker,
                         LivingEntity target,
                         DamageSource source) {
        // Stones are looked up on the attacker, not on the target. Event, target and source reach
        // each logic unchanged, and the stone stack becomes the first argument of onKillEntity.
        SoulStoneManager.forEachLogic(attacker, ISoulStoneOnKill.class,
                (logic, stack) -> logic.onKillEntity(stack, event, attacker, target, source));
    }
}
