/*
 * Soul stone capability that may cancel a death, with a dispatcher that returns whether any
 * handler's tryAvoidDeath succeeded; a null entity yields false.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ISoulStoneAvoidDeath extends ISoulStoneCapability {
    boolean tryAvoidDeath(LivingEntity entity, DamageSource source, ItemStack stack);

    static boolean dispatchAvoidDeath(LivingEntity entity, DamageSource source) {
        if (entity == null) return false;
        final boolean[] avoided = {false};
        SoulStoneManager.forEachLogic(entity, ISoulStoneAvoidDeath.class, (capability, stack) -> {
            // Once one handler succeeds, tryAvoidDeath is not called on the rest, so at most one
            // stone spends its effect per dispatch.
            if (!avoided[0] && capability.tryAvoidDeath(entity, source, stack))
                avoided[0] = true;
        });
        return avoided[0];
    }
}
