package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Logic run every tick of the wearer, once per matching soul stone, with that stone's stack.
 */
public interface ISoulStoneTick extends ISoulStoneCapability {
    void onTick(ItemStack stack, LivingEntity entity, Level level);

    static void dispatch(LivingEntity entity) {
        SoulStoneManager.forEachLogic(entity, ISoulStoneTick.class,
                (capability, stack) -> capability.onTick(stack, entity, entity.m_9236_())
        );
    }
}
