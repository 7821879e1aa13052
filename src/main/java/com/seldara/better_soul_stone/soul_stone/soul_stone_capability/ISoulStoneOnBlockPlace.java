/*
 * Hands a block placed by a player to that player's soul stones, with the level, position and
 * placed state, through SoulStoneManager.forEachLogic.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;

/**
 * Logic run when the wearer places a block, with the placed state.
 */
public interface ISoulStoneOnBlockPlace extends ISoulStoneCapability {
    void onBlockPlace(BlockEvent.EntityPlaceEvent event, Player player, Level level, BlockPos pos, BlockState state, ItemStack stack);

    /**
     * The level is taken from the player, not from the event, and is read once before the loop.
     * The position and placed state are read from the event anew for each handler.
     */
    static void dispatch(BlockEvent.EntityPlaceEvent event, Player player) {
        Level level = player.m_9236_();
        SoulStoneManager.forEachLogic(player, ISoulStoneOnBlockPlace.class,
                (capability, stack) -> capability.onBlockPlace(event, player, level, event.getPos(), event.getPlacedBlock(), stack)
        );
    }
}
