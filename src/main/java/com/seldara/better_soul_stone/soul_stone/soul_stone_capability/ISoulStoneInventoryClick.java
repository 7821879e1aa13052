/*
 * Soul stone capability receiving a player's inventory right-click on a stack; it declares no
 * dispatcher of its own.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface ISoulStoneInventoryClick extends ISoulStoneCapability {
    void onInventoryRightClick(Player player, ItemStack stack);
}
