/*
 * Routes the wearer's three kinds of left click to its soul stones: on a block, on empty air and
 * on an entity. Each dispatcher takes what its Forge event carries, such as the player, level,
 * position, block state or target. It passes these, with each stone's stack, through
 * SoulStoneManager.forEachLogic to the matching default method. Handlers also get the event
 * itself, so they can act on it as well as on the unpacked values.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * Logic run when the wearer left-clicks a block, empty air or an entity. All are no-ops unless
 * overridden.
 */
public interface ISoulStoneLeftClick extends ISoulStoneCapability {
    default void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event, Player player, Level level, BlockPos pos, BlockState state, ItemStack stack) {
    }

    default void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event, Player player, Level level, ItemStack stack) {
    }

    default void onLeftClickEntity(AttackEntityEvent event, Player player, Entity target, ItemStack stack) {
    }

    /**
     * The level comes from the event here, while the empty-click dispatcher takes it from the
     * player.
     */
    static void dispatchLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        Player player = event.getEntity();
        Level level = event.getLevel();
        // The state is read once, so every handler sees the block as it was clicked.
        BlockState state = level.m_8055_(event.getPos());
        SoulStoneManager.forEachLogic(player, ISoulStoneLeftClick.class,
                (capability, stack) -> capability.onLeftClickBlock(event, player, level, event.getPos(), state, stack)
        );
    }

    /**
     * LeftClickEmpty gives no position or block, so the handler gets only the player and the
     * player's own level.
     */
    static void dispatchLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
        Player player = event.getEntity();
        SoulStoneManager.forEachLogic(player, ISoulStoneLeftClick.class,
                (capability, stack) -> capability.onLeftClickEmpty(event, player, player.m_9236_(), stack)
        );
    }

    /**
     * The target is read from the event inside the callback, once for each handler, not kept in a
     * local.
     */
    static void dispatchLeftClickEntity(AttackEntityEvent event) {
        Player player = event.getEntity();
        SoulStoneManager.forEachLogic(player, ISoulStoneLeftClick.class,
                (capability, stack) -> capability.onLeftClickEntity(event, player, event.getTarget(), stack)
        );
    }
}
