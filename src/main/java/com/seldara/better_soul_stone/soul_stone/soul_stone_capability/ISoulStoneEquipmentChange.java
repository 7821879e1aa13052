package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * onEquip and onUnequip are called by SoulStoneManager.refresh when a logic joins or leaves the
 * wearer's set; onMainHandChange when the wearer's main-hand stack changes. All are no-ops unless
 * overridden.
 */
public interface ISoulStoneEquipmentChange extends ISoulStoneCapability {
    default void onEquip(LivingEntity wearer, ItemStack stack) {
    }

    default void onUnequip(LivingEntity wearer, ItemStack stack) {
    }

    default void onMainHandChange(LivingEntity wearer, ItemStack from, ItemStack to) {
    }

    static void dispatchMainHandChange(LivingEntity wearer, ItemStack from, ItemStack to) {
        SoulStoneManager.forEachLogic(wearer, ISoulStoneEquipmentChange.class,
                (capability, stack) -> capability.onMainHandChange(wearer, from, to)
        );
    }
}
