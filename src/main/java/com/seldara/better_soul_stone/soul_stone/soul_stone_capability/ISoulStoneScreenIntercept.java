package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * 灵魂石的客户端屏幕拦截接口。
 *
 * <p>当佩戴灵魂石的实体尝试打开某些屏幕UI时，灵魂石可以决定是否阻止该屏幕的打开。</p>
 */
public interface ISoulStoneScreenIntercept extends ISoulStoneCapability {

    /**
     * 当玩家尝试打开屏幕时调用。
     *
     * @param player    玩家实体
     * @param screen    尝试打开的屏幕
     * @param soulStone 提供能力的灵魂石
     * @return true 表示拦截此屏幕的打开，false 表示允许打开
     */
    boolean onScreenOpening(Player player, Screen screen, ItemStack soulStone);

    /**
     * 触发屏幕拦截事件。
     *
     * @param player 玩家实体
     * @param screen 尝试打开的屏幕
     * @return true 表示需要拦截该屏幕的打开
     */
    static boolean dispatchOpening(Player player, Screen screen) {
        // A null player or screen never intercepts.
        if (player == null || screen == null) return false;

        // A one-element array lets the lambda set the flag.
        boolean[] shouldIntercept = {false};
        SoulStoneManager.forEachLogic(player, ISoulStoneScreenIntercept.class,
                (logic, stack) -> {
                    // After one logic intercepts, later logics are no longer asked, but iteration
                    // continues. The result is true if any logic returned true.
                    if (!shouldIntercept[0] && logic.onScreenOpening(player, screen, stack)) {
                        shouldIntercept[0] = true;
                    }
                });
        return shouldIntercept[0];
    }
}
