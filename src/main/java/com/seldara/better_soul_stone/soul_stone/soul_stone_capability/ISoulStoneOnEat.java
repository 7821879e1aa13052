/*
 * Soul stone capability notified when an entity eats; dispatchEatTrigger forwards the food and the
 * stone stack from SoulStoneManager.forEachLogic to each onEat.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ISoulStoneOnEat extends ISoulStoneCapability {
    void onEat(LivingEntity entity, ItemStack food, ItemStack soulStone);


    static void dispatchEatTrigger(LivingEntity entity, ItemStack food) {
        // A null entity, or a food stack for which m_41619_ returns true, stops dispatch before
        // any handler runs.
        if (entity == null || food.m_41619_()) return;
        // 使用管理器遍历关注的逻辑物品
        SoulStoneManager.forEachLogic(entity, ISoulStoneOnEat.class, (capability, stack) -> {
            capability.onEat(entity, food, stack);
        });
    }
}
