/*
 * Declares a respawn hook that is a no-op by default, and a dispatcher that calls it for every
 * logic SoulStoneManager.forEachLogic yields for the player.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * 灵魂石的重生触发接口。
 *
 * <p>重生时会对玩家持有的每个具备此能力的灵魂石触发一次，回调中不传入灵魂石本身。</p>
 */
public interface ISoulStoneOnRespawn extends ISoulStoneCapability {

    /**
     * 当玩家重生时调用。
     *
     * @param player 已完成重生的玩家实体
     */
    default void onRespawn(Player player) {
    }

    /**
     * 统一分发“玩家重生”事件。
     *
     * @param player 已完成重生的玩家实体
     */
    static void dispatchRespawnTrigger(Player player) {
        // Each pair yielded triggers a call, and nothing here deduplicates by class as projectile
        // damage does, so the same logic may run more than once.
        SoulStoneManager.forEachLogic(player, ISoulStoneOnRespawn.class,
                (instance, soulStone) -> instance.onRespawn(player)
        );
    }
}
