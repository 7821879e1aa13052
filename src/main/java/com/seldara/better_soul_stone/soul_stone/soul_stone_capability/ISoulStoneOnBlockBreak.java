/*
 * Soul stone capability reacting to block breaks; dispatch gathers the level, position and block
 * state once, then calls onBlockBreak for each logic visited by SoulStoneManager.forEachLogic.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;

public interface ISoulStoneOnBlockBreak extends ISoulStoneCapability {
    void onBlockBreak(BlockEvent.BreakEvent event, Player player, Level level, BlockPos pos, BlockState state, ItemStack tool);

    static void dispatch(BlockEvent.BreakEvent event, Player player) {
        Level level = player.m_9236_();
        BlockPos pos = event.getPos();
        // State is read from the level at the event position before any handler runs, so every
        // handler sees the same state.
        BlockState state = level.m_8055_(pos);
        // 传入主手物品而非魂石
        ItemStack tool = player.m_21205_();
        // The callback's stone argument is unused; handlers get the tool instead.
        SoulStoneManager.forEachLogic(player, ISoulStoneOnBlockBreak.class,
                (h, stone) -> h.onBlockBreak(event, player, level, pos, state, tool)
        );
    }
}
