/*
 * Hover hook: when the holder aims directly at a block in state Blocks.f_152475_, that one block
 * is replaced in place by a default state chosen by its height. Only the hit position is examined,
 * with no scan of nearby blocks. Nothing runs when the level's f_46443_ flag is set.
 */
package com.seldara.better_soul_stone.item.minecraft.world.level.overworld.terra.ores.ore;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneHover;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * 玩家瞄准特定方块时，按所在高度将其替换为对应的方块。仅在方块被直接瞄准时触发，不遍历范围内
 */
@SoulStoneItems(id = "diamond_ore_soul_stone")
public class DiamondOreSoulStone extends BaseSoulStone implements ISoulStoneHover {
    @Override
    public void onHoverBlock(Player player, BlockHitResult hitResult, ItemStack stack) {
        Level level = player.m_9236_();
        if (level.f_46443_) return;
        BlockPos pos = hitResult.m_82425_();
        BlockState currentState = level.m_8055_(pos);
        if (currentState.m_60713_(Blocks.f_152475_)) {
            BlockState newState;
            // A y below 0 picks Blocks.f_152474_, and a y of 0 or more picks Blocks.f_50089_. For
            // example, y = -12 takes the first branch and y = 0 takes the second.
            if (pos.m_123342_() < 0) {
                newState = Blocks.f_152474_.m_49966_();
            } else {
                newState = Blocks.f_50089_.m_49966_();
            }
            // Flag value 3 combines the neighbour-update bit (1) with the client-sync bit (2).
            level.m_7731_(pos, newState, 3);
        }
    }
}
