/*
 * On a sneaking right-click, runs the player's main-hand stack through the level's
 * RecipeType.f_44108_ recipes and replaces the whole stack at once. Every input item is consumed,
 * and the output count is the input count times the template's count. The output goes to the
 * player's inventory, and if m_36054_ returns false it is passed to m_36176_ instead. Only the
 * side where f_46443_ is false acts.
 */
package com.seldara.better_soul_stone.item.minecraft.player.creation.smelting.furnace;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneRightClick;

import java.util.Optional;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

@SoulStoneItems(
        id = "furnace_soul_stone"
)
public class FurnaceSoulStone extends BaseSoulStone implements ISoulStoneRightClick {
    @Override
    public void onRightClickItem(PlayerInteractEvent.RightClickItem event, Player player, ItemStack stack) {
        if (player.m_9236_().f_46443_) return;

        if (!player.m_6144_()) return; // 仅潜行触发

        ItemStack rawStack = player.m_21205_(); // 主手物品
        if (rawStack.m_41619_()) return;

        Level level = player.m_9236_();
        RecipeManager recipeManager = level.m_7465_();

        // A SimpleContainer holding only the main-hand stack is the input the lookup matches
        // against; with no match, nothing changes.
        Optional<SmeltingRecipe> recipeHolder = recipeManager.m_44015_(RecipeType.f_44108_, new SimpleContainer(rawStack), level);
        if (recipeHolder.isPresent()) {
            ItemStack resultTemplate = recipeHolder.get().m_8043_(level.m_9598_());
            if (!resultTemplate.m_41619_()) {
                // countToProcess must be read before rawStack is reduced by its full count.
                // Example: 16 inputs with a template count of 1 give 16, and with a template count
                // of 2 give 32.
                int countToProcess = rawStack.m_41613_();
                rawStack.m_41774_(countToProcess); // 移除原物品
                ItemStack totalOutput = resultTemplate.m_41777_();
                totalOutput.m_41764_(countToProcess * resultTemplate.m_41613_());
                if (!player.m_150109_().m_36054_(totalOutput)) {
                    player.m_36176_(totalOutput, false);
                }
            }
        }
    }
}
