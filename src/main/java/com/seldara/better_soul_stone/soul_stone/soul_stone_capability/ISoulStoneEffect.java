/*
 * Soul stone capability hooking mob effects on the wearer. dispatchApplicable walks the wearer's
 * logics from SoulStoneManager.getLogics and turns any handler's DENY into a DENY for the whole
 * check. dispatchEffectAdded notifies handlers through SoulStoneManager.forEachLogic after an
 * effect is added.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public interface ISoulStoneEffect extends ISoulStoneCapability {

    /**
     * Returning DEFAULT means this handler casts no vote.
     */
    default Event.Result checkApplicable(MobEffectEvent.Applicable event, LivingEntity wearer, MobEffectInstance effect, ItemStack soulStone) {
        return Event.Result.DEFAULT;
    }

    default void onEffectAdded(LivingEntity wearer, MobEffectInstance effect, ItemStack soulStone, MobEffectEvent.Added event) {
    }


    // 静态调度方法

    static Event.Result dispatchApplicable(LivingEntity wearer, MobEffectEvent.Applicable event, MobEffectInstance effect) {

        List<SoulStoneManager.ActiveLogic> logics = SoulStoneManager.getLogics(wearer, ISoulStoneEffect.class);
        // The loop returns at the first DENY, so handlers listed after it are not consulted.
        for (SoulStoneManager.ActiveLogic active : logics) {
            ISoulStoneEffect handler = (ISoulStoneEffect) active.logicItem();
            Event.Result result = handler.checkApplicable(event, wearer, effect, active.slotResult().stack());
            // 任一逻辑禁止即禁止
            if (result == Event.Result.DENY) return Event.Result.DENY;
        }
        // ALLOW results are ignored: without a DENY the dispatcher returns DEFAULT, never ALLOW.
        return Event.Result.DEFAULT;
    }

    static void dispatchEffectAdded(LivingEntity wearer, MobEffectInstance effect, MobEffectEvent.Added event) {
        // A null wearer or effect skips dispatch entirely.
        if (wearer == null || effect == null) return;
        // 使用管理器遍历关注的逻辑物品
        SoulStoneManager.forEachLogic(wearer, ISoulStoneEffect.class, (capability, stack) -> {
            capability.onEffectAdded(wearer, effect, stack, event);

        });
    }


}
