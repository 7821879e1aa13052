package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Damage logic on the victim's stones. Each handler returns the new amount.
 */
public interface ISoulStoneLivingHurt extends ISoulStoneCapability {
    float livingHurt(LivingHurtEvent event, LivingEntity wearer, DamageSource source, float amount, ItemStack stack);

    static float dispatch(LivingHurtEvent event, LivingEntity wearer, float amount) {
        // Each handler gets the amount the one before it returned, so 10 becomes 2.5 after x0.25
        // and then 0.5 after x0.2.
        float[] finalAmount = {amount};
        SoulStoneManager.forEachLogic(wearer, ISoulStoneLivingHurt.class, (capability, stack) ->
                finalAmount[0] = capability.livingHurt(event, wearer, event.getSource(), finalAmount[0], stack)
        );
        return finalAmount[0];
    }
}
