/*
 * Lets soul stones react to what their wearer is looking at: a block hit, for players only, or an
 * entity, for any living bearer. Each static dispatcher passes SoulStoneManager.forEachLogic a
 * callback that forwards the target and the stone's stack to the matching method.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Logic told what the wearer is looking at: a block, or an entity. Both are no-ops unless overridden.
 */
public interface ISoulStoneHover extends ISoulStoneCapability {
    /**
     * The body is empty, so a stone that only cares about entities need not implement this.
     */
    default void onHoverBlock(Player player, BlockHitResult result, ItemStack stack) {
    }

    default void onHoverEntity(LivingEntity bearer, Entity target, ItemStack stack) {
    }

    /**
     * The BlockHitResult reaches each handler unchanged.
     */
    static void dispatchHoverBlock(Player player, BlockHitResult result) {
        SoulStoneManager.forEachLogic(player, ISoulStoneHover.class,
                (capability, stack) -> capability.onHoverBlock(player, result, stack)
        );
    }

    /**
     * Takes a LivingEntity rather than a Player, so non-player bearers can get entity hovers too.
     */
    static void dispatchHoverEntity(LivingEntity bearer, Entity target) {
        SoulStoneManager.forEachLogic(bearer, ISoulStoneHover.class,
                (capability, stack) -> capability.onHoverEntity(bearer, target, stack)
        );
    }
}
