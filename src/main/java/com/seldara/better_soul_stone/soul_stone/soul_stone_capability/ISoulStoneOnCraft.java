/*
 * Soul stone capability notified of crafting; dispatchCraftTrigger forwards the crafted stack and
 * recipe through SoulStoneManager.forEachLogic to each handler with its stone stack.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;

import org.jetbrains.annotations.Nullable;

public interface ISoulStoneOnCraft extends ISoulStoneCapability {
    /**
     * Implementations must tolerate a null recipe, which the dispatcher passes on unchecked.
     */
    void onCraft(Player player, ItemStack crafted, @Nullable Recipe<?> recipe, ItemStack soulStone);
    static void dispatchCraftTrigger(Player player, ItemStack crafted, @Nullable Recipe<?> recipe) {
        // 使用管理器遍历关注的逻辑物品
        SoulStoneManager.forEachLogic(player, ISoulStoneOnCraft.class, (capability, soulStone) -> {
            capability.onCraft(player, crafted, recipe, soulStone);
        });
    }
}
