/*
 * Adds two block hooks to a supreme soul stone. A left-click on a block hands it to
 * SoulStoneUtil.forceBreakBlock. A block placed by the bearer is registered with
 * BlockSoulStoneProtection, and that happens only on the server side.
 */
package com.seldara.better_soul_stone.item.minecraft.world.block;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSupremeSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneLeftClick;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneOnBlockPlace;
import com.seldara.better_soul_stone.util.BlockSoulStoneProtection;
import com.seldara.better_soul_stone.util.SoulStoneUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

@SoulStoneItems(id = "block_soul_stone")
public class BlockSoulStone extends BaseSupremeSoulStone implements ISoulStoneLeftClick, ISoulStoneOnBlockPlace {

    @Override
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event, Player player, Level level, BlockPos pos, BlockState state, ItemStack soulStone) {
        // Runs on every left-click with no side check, so any split between client and server is
        // left to forceBreakBlock.
        SoulStoneUtil.forceBreakBlock(level, pos, player);
    }

    @Override
    public void onBlockPlace(BlockEvent.EntityPlaceEvent event, Player player, Level level, BlockPos pos, BlockState state, ItemStack soulStone) {
        // Placement events on the client return here, so the protection record is written only by
        // the server.
        if (level.f_46443_) {
            return;
        }

        BlockSoulStoneProtection.protect(level, pos);
    }

    @Override
    public String getSoulStoneType() {
        return "block";
    }
}
