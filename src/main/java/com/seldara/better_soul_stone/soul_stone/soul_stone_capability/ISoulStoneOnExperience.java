/*
 * Soul stone capability notified of experience gains; dispatch skips a null player and otherwise
 * passes the amount unchanged through SoulStoneManager.forEachLogic to each onExperienceAdd.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface ISoulStoneOnExperience extends ISoulStoneCapability {
    void onExperienceAdd(Player player,int amount, ItemStack soulStone);

    /**
     * Argument order is (amount, player), the reverse of onExperienceAdd.
     */
    static void dispatch(int amount,Player player) {
        if (player == null) return;
        SoulStoneManager.forEachLogic(player, ISoulStoneOnExperience.class,
                (h, stack) -> h.onExperienceAdd(player,amount, stack)
        );
    }
}
