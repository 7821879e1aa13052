/*
 * Soul stone capability that can rewrite healing amounts; dispatchHealTrigger chains handlers from
 * SoulStoneManager.forEachLogic and returns the last result.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHealEvent;

public interface ISoulStoneOnHeal extends ISoulStoneCapability {
    float onHeal(LivingHealEvent event, LivingEntity entity, float amount, ItemStack stack);


    static float dispatchHealTrigger(LivingEntity entity, LivingHealEvent event, float amount) {
        float[] finalAmount = {amount}; // 使用数组绕过效果性final限制
        SoulStoneManager.forEachLogic(entity, ISoulStoneOnHeal.class, (capability, stack) -> {
            // Each handler receives the previous handler's output, so order matters: 4 raised to 6
            // and then doubled gives 12; with no handlers the input amount is returned.
            finalAmount[0] = capability.onHeal(event, entity, finalAmount[0], stack);
        });
        return finalAmount[0];
    }
}
