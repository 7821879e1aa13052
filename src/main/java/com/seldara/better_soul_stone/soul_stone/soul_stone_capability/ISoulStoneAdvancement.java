/*
 * Soul stone capability for earned advancements: dispatch passes the player and this interface to
 * SoulStoneManager.forEachLogic, whose callback forwards the same event and player to
 * onAdvancementEarn together with the stone stack it supplies.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.AdvancementEvent;

public interface ISoulStoneAdvancement extends ISoulStoneCapability {
    void onAdvancementEarn(AdvancementEvent.AdvancementEarnEvent event, Player player, ItemStack soulStone);

    // 静态分发器
    static void dispatch(AdvancementEvent.AdvancementEarnEvent event, Player player) {
        SoulStoneManager.forEachLogic(player, ISoulStoneAdvancement.class,
                (capability, soulStone) -> capability.onAdvancementEarn(event, player, soulStone)
        );
    }
}
