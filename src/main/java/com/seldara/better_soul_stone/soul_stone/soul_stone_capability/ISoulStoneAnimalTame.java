/*
 * Soul stone capability notified when an animal is tamed; dispatch forwards the tame event and
 * player through SoulStoneManager.forEachLogic, giving each handler it visits the stone stack from
 * the callback.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.AnimalTameEvent;

public interface ISoulStoneAnimalTame extends ISoulStoneCapability {
    void onAnimalTame(AnimalTameEvent event, Player player, ItemStack soulStone);

    static void dispatch(AnimalTameEvent event, Player player) {
        SoulStoneManager.forEachLogic(player, ISoulStoneAnimalTame.class,
                (h, soulStone) -> h.onAnimalTame(event, player, soulStone)
        );
    }
}
