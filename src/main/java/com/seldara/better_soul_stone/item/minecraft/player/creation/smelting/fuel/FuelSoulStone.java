/*
 * Acts when a block is right-clicked and its block entity is an AbstractFurnaceBlockEntity, and
 * only where f_46443_ is false. It adds 6000 to the furnace's f_58316_, sets f_58317_ to the new
 * total and marks the block entity changed. It then calls level.m_7260_ with the position, the
 * same state twice and flag 3.
 */
package com.seldara.better_soul_stone.item.minecraft.player.creation.smelting.fuel;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneRightClick;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

@SoulStoneItems(
        id = "fuel_soul_stone"
)
public class FuelSoulStone extends BaseSoulStone implements ISoulStoneRightClick {
    @Override
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event, Player player, ItemStack stack) {
        BlockPos pos = event.getPos();
        Level level = event.getLevel();
        if (level.f_46443_) return;
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof AbstractFurnaceBlockEntity furnace) {
            // Example: an f_58316_ of 200 becomes 6200 and f_58317_ becomes 6200 too; each further
            // click stacks another 6000.
            furnace.f_58316_ += 6000;
            furnace.f_58317_ = furnace.f_58316_; // 更新预设时间
            furnace.m_6596_(); // 标记方块实体脏
            level.m_7260_(pos, level.m_8055_(pos), level.m_8055_(pos), 3);
        }
    }
}
