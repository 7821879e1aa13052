package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface ISoulStoneDoubleClick extends ISoulStoneCapability {
    /**
     * keyType reaches every handler unchanged from dispatch.
     */
    void onDoubleClick(ItemStack stack, Player player, String keyType);

    // 辅助分发方法 - 委托给管理器
    static void dispatch(Player player, String keyType) {
        SoulStoneManager.forEachLogic(player, ISoulStoneDoubleClick.class,
                (capability, stack) -> capability.onDoubleClick(stack, player, keyType)
        );
    }
}
