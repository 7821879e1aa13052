/*
 * On each onTick call, unless level.f_46443_ is set, inspects the block under the wearer's
 * position. If that block's state carries any of three block-state properties, it raises them to
 * their powered values and writes the new state back. isRedstoneComponent decides whether any of
 * the three is present, tryPowerUp builds the changed state, and the write is skipped when the
 * result is the same object.
 */
package com.seldara.better_soul_stone.item.minecraft.player.creation.smelting.ingots.ingot;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

@SoulStoneItems(id = "redstone_soul_stone")
public class RedstoneSoulStone extends BaseSoulStone implements ISoulStoneTick {

    @Override
    public void onTick(ItemStack stack, LivingEntity wearer, Level level) {
        if (level.f_46443_) return;

        // 逻辑：红石缓冲。将玩家脚下的红石元件强制“通电”。
        BlockPos below = wearer.m_20183_().m_7495_();
        BlockState state = level.m_8055_(below);

        if (isRedstoneComponent(state)) {
            BlockState newState = tryPowerUp(state);
            // Compares by identity, so the write happens unless tryPowerUp returns the very object
            // it was given.
            if (newState != state) {
                level.m_7731_(below, newState, 3);
            }
        }
    }

    /**
     * True when the state has at least one of the three properties; these are the same ones
     * tryPowerUp checks, so it admits only states that method can change.
     */
    private boolean isRedstoneComponent(BlockState state) {
        return state.m_61138_(BlockStateProperties.f_61426_) || 
               state.m_61138_(BlockStateProperties.f_61448_) || 
               state.m_61138_(BlockStateProperties.f_61443_);
    }

    /**
     * Each present property is set in turn on the running newState, so a state carrying two of
     * them gets both. The integer property goes to 15 and the boolean ones to true.
     */
    private BlockState tryPowerUp(BlockState state) {
        BlockState newState = state;
        if (state.m_61138_(BlockStateProperties.f_61426_)) {
            newState = newState.m_61124_(BlockStateProperties.f_61426_, 15);
        }
        if (state.m_61138_(BlockStateProperties.f_61448_)) {
            newState = newState.m_61124_(BlockStateProperties.f_61448_, true);
        }
        if (state.m_61138_(BlockStateProperties.f_61443_)) {
            newState = newState.m_61124_(BlockStateProperties.f_61443_, true);
        }
        return newState;
    }
}
