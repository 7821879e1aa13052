package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

/**
 * Logic run on the attacker's stones after its hit has dealt damage.
 */
public interface ISoulStoneHit extends ISoulStoneCapability {
    void afterHit(LivingDamageEvent event, LivingEntity attacker, LivingEntity target, ItemStack stack);

    static void dispatch(LivingDamageEvent event, LivingEntity attacker, LivingEntity target) {
        // Stones are looked up on the attacker; a null attacker skips the manager.
        if (attacker == null) return;
        SoulStoneManager.forEachLogic(attacker, ISoulStoneHit.class,
                (capability, stack) -> capability.afterHit(event, attacker, target, stack)
        );
    }
}
