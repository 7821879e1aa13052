/*
 * Handles a right-click on a block with this soul stone. When the clicked face is not the bottom
 * and the clicked block passes canTill, it places the farmland state on each tillable block in the
 * 5x5 square around it, at the same height. It then swings the hand and cancels the event.
 * tillBlock repeats the canTill check per position, so neighbours that fail it are left unchanged.
 */
package com.seldara.better_soul_stone.item.minecraft.player.gameplay.survival.tool;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneRightClick;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

@SoulStoneItems(id = "hoe_soul_stone")
public class HoeSoulStone extends BaseSoulStone implements ISoulStoneRightClick {

    @Override
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event, Player player, ItemStack itemStack) {
        Level level = event.getLevel();
        BlockPos centerPos = event.getPos();
        Direction face = event.getFace();

        // Clicks on the bottom face do nothing and leave the event uncancelled.
        if (face != Direction.DOWN) {
            BlockState clickedState = level.m_8055_(centerPos);
            // Only the clicked block decides whether anything happens: if it fails, the area is
            // skipped even when some neighbours would pass.
            if (canTill(clickedState)) {
                // Block changes and the sound run only when level.f_46443_ is false, while the
                // swing and cancel below run in both cases.
                if (!level.f_46443_) {
                    // 遍历 5x5 区域
                    for (int x = -2; x <= 2; x++) {
                        for (int z = -2; z <= 2; z++) {
                            // x and z each run from -2 to 2, giving 25 positions including the
                            // centre at (0,0); y stays 0, so only the clicked layer changes.
                            BlockPos targetPos = centerPos.m_7918_(x, 0, z);
                            tillBlock(level, targetPos, player);
                        }
                    }
                    // Played once for the whole area after the loop, not once per converted block.
                    level.m_5594_(null, centerPos, SoundEvents.f_11955_, SoundSource.BLOCKS, 1.0F, 1.0F);
                }
                // 触发手部动画
                player.m_6674_(event.getHand());
                event.setCanceled(true); // 取消原版事件
            }
        }
    }

    /**
     * True if the state matches any of five blocks; it gates both the clicked block and every
     * target in the square.
     */
    private boolean canTill(BlockState state) {
        return state.m_60713_(Blocks.f_50440_) ||
                state.m_60713_(Blocks.f_50493_) ||
                state.m_60713_(Blocks.f_152481_) ||
                state.m_60713_(Blocks.f_50546_) ||
                state.m_60713_(Blocks.f_152549_);
    }

    private void tillBlock(Level level, BlockPos pos, Player player) {
        BlockState state = level.m_8055_(pos);
        // 确保方块上方为空气
        if (level.m_8055_(pos.m_7494_()).m_60795_() && canTill(state)) {
            // 获取耕地状态，低湿度
            BlockState farmlandState = Blocks.f_50093_.m_49966_();
            // 设置耕地
            level.m_7731_(pos, farmlandState, 11);
        }
    }
}
