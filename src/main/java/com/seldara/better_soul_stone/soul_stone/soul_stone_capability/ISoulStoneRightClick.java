package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * 灵魂石的右键触发接口。
 *
 * <p>当实体右键点击方块、右键点击物品或与实体交互时触发，仅在服务端分发。</p>
 */
public interface ISoulStoneRightClick extends ISoulStoneCapability {

    /**
     * 当实体右键点击方块时调用。
     *
     * @param e      右键方块事件
     * @param player 操作的实体
     * @param soulStone  提供能力的灵魂石
     */
    default void onRightClickBlock(final PlayerInteractEvent.RightClickBlock e, final Player player, final ItemStack soulStone) {
    }

    /**
     * 当实体右键点击物品时调用。
     *
     * @param e      右键物品事件
     * @param player 操作的实体
     * @param soulStone  提供能力的灵魂石
     */
    default void onRightClickItem(final PlayerInteractEvent.RightClickItem e, final Player player, final ItemStack soulStone) {
    }

    /**
     * 当实体与生物交互时调用。
     *
     * @param e      实体交互事件
     * @param player 操作的实体
     * @param target 交互的目标实体
     * @param soulStone  提供能力的灵魂石
     */
    default void onRightClickEntity(final PlayerInteractEvent.EntityInteract e, final Player player, final Entity target, final ItemStack soulStone) {
    }

    /**
     * 触发右键方块事件。
     *
     * @param e 右键事件
     */
    static void dispatchRightClickBlock(final PlayerInteractEvent.RightClickBlock e) {
        // When the level's f_46443_ is true, this returns without running any logic.
        if (e.getLevel().f_46443_) {
            return;
        }
        // e.getEntity() is both the lookup entity and the player argument.
        SoulStoneManager.forEachLogic(e.getEntity(), ISoulStoneRightClick.class, (capability, stack) -> capability.onRightClickBlock(e,e.getEntity(), stack));
    }

    /**
     * 触发右键物品事件。
     *
     * @param e 右键事件
     */
    static void dispatchRightClickItem(final PlayerInteractEvent.RightClickItem e) {
        // The same f_46443_ guard as for block clicks applies here.
        if (e.getLevel().f_46443_) {
            return;
        }
        SoulStoneManager.forEachLogic(e.getEntity(), ISoulStoneRightClick.class, (capability, stack) -> capability.onRightClickItem(e,e.getEntity(), stack));
    }

    /**
     * 触发与实体交互事件。
     *
     * @param e 实体交互事件
     */
    static void dispatchEntityInteract(final PlayerInteractEvent.EntityInteract e) {
        if (e.getLevel().f_46443_) {
            return;
        }
        // e.getTarget() is passed through as the interacted entity, after the same f_46443_ guard.
        SoulStoneManager.forEachLogic(e.getEntity(), ISoulStoneRightClick.class, (capability, stack) -> capability.onRightClickEntity(e,e.getEntity(), e.getTarget(), stack));
    }
}
