/*
 * Soul stone capability run on a wearer's death; dispatchDeathTrigger returns at once for a null
 * entity, otherwise forwards the entity and damage source through SoulStoneManager.forEachLogic to
 * each onDeath with its stack.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ISoulStoneOnDeath extends ISoulStoneCapability {

    void onDeath(LivingEntity wearer, DamageSource source, ItemStack stack);


    static void dispatchDeathTrigger(LivingEntity entity, DamageSource source) {
        if (entity == null) return;
        // 使用管理器遍历关注的逻辑物品
        SoulStoneManager.forEachLogic(entity, ISoulStoneOnDeath.class, (capability, stack) -> {
            capability.onDeath(entity, source, stack);
        });
    }
}
