/*
 * Soul stone capability reacting to an active-key press: dispatch hands the player and this
 * interface to SoulStoneManager.forEachLogic, and its callback calls onActiveKeyPressed with each
 * stack it receives.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface ISoulStoneActiveKey extends ISoulStoneCapability {
    void onActiveKeyPressed(ItemStack stack, Player player);

    // 辅助分发方法 - 委托给管理器
    static void dispatch(Player player) {
        SoulStoneManager.forEachLogic(player, ISoulStoneActiveKey.class,
                (capability, stack) -> capability.onActiveKeyPressed(stack, player)
        );
    }
}
