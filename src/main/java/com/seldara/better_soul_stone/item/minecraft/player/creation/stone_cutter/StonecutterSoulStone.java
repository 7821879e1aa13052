/*
 * Turns the block just above a rising player's head into its stonecutter product. On each server
 * tick, if the holder is a player moving upward faster than 0.1, the block two above the player's
 * block position is wrapped as a one-item container and matched against stonecutting recipes. If
 * the first match yields a different block, that block replaces the original with a sound, and the
 * player is pushed back down.
 */
package com.seldara.better_soul_stone.item.minecraft.player.creation.stone_cutter;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

@SoulStoneItems(id = "stonecutter_soul_stone")
public class StonecutterSoulStone extends BaseSoulStone implements ISoulStoneTick {

    @Override
    public void onTick(ItemStack stack, LivingEntity entity, Level level) {
        // Block edits and sounds happen only on the server, and other living entities carrying the
        // stone do nothing.
        if (level.isClientSide || !(entity instanceof Player player)) return;

        if (player.getDeltaMovement().y > 0.1) {
            BlockPos headPos = player.blockPosition().above(2);
            BlockState state = level.getBlockState(headPos);

            if (!state.isAir()) {
                ItemStack currentBlockStack = new ItemStack(state.getBlock().asItem());
                SimpleContainer inventory = new SimpleContainer(currentBlockStack);

                // Only the first recipe returned is used, so for a block with several stonecutting
                // outputs the choice rests on the order the recipe manager gives.
                level.getRecipeManager().getRecipesFor(RecipeType.STONECUTTING, inventory, level)
                        .stream().findFirst().ifPresent(recipe -> {
                            ItemStack resultStack = recipe.getResultItem(level.registryAccess());

                            Block resultBlock = Block.byItem(resultStack.getItem());
                            // Results with no block form come back as air and are skipped, as are
                            // recipes yielding the same block, which would change nothing.
                            if (resultBlock != Blocks.AIR && resultBlock != state.getBlock()) {

                                level.setBlockAndUpdate(headPos, resultBlock.defaultBlockState());

                                level.playSound(null, headPos,
                                        SoundEvents.f_12494_, SoundSource.BLOCKS,
                                        1.0F, 1.5F);

                                // Setting vertical speed to -0.2 ends the rise, so the upward
                                // check fails until the player rises again; hurtMarked has the new
                                // velocity sent to the client.
                                player.setDeltaMovement(player.getDeltaMovement().x, -0.2, player.getDeltaMovement().z);
                                player.hurtMarked = true;
                            }
                        });
            }
        }
    }
}
