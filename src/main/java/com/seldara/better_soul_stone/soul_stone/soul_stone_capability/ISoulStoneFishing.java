/*
 * Soul stone capability for fished loot; onFishingLoot defaults to doing nothing, and
 * dispatchFishingLoot forwards the fishing event and player through SoulStoneManager.forEachLogic
 * to each handler with its stone stack.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemFishedEvent;

public interface ISoulStoneFishing extends ISoulStoneCapability {


    default void onFishingLoot(ItemFishedEvent event, Player player, ItemStack soulStone) {

    }

    static void dispatchFishingLoot(ItemFishedEvent event, Player player) {
        SoulStoneManager.forEachLogic(player, ISoulStoneFishing.class,
                (h, soulStone) -> h.onFishingLoot(event, player, soulStone)
        );
    }
}
