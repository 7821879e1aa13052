/*
 * Soul stone capability notified of falls; dispatchFallTrigger forwards distance and damage
 * multiplier to each onFall through SoulStoneManager.forEachLogic.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ISoulStoneOnFall extends ISoulStoneCapability {
    void onFall(LivingEntity entity, float distance, float damageMultiplier, ItemStack stack);


    /**
     * Values are passed as given and the hook returns void, so handlers cannot change distance or
     * multiplier through this call.
     */
    static void dispatchFallTrigger(LivingEntity entity, float distance, float damageMultiplier) {
        // 使用管理器遍历关注的逻辑物品
        SoulStoneManager.forEachLogic(entity, ISoulStoneOnFall.class, (capability, stack) -> {
            capability.onFall(entity, distance, damageMultiplier, stack);
        });
    }
}
