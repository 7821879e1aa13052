package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

/**
 * 灵魂石的拾取物品触发接口。
 *
 * <p>当佩戴灵魂石的实体从地面捡起掉落物时触发。</p>
 */
public interface ISoulStonePickUpItem extends ISoulStoneCapability {

    /**
     * 当佩戴灵魂石的实体拾取掉落物时调用。
     *
     * @param soulStone 提供能力的灵魂石
     * @param player    拾取物品的实体
     * @param itemEntity 被拾取的掉落物实体
     */
    void onPickUp(ItemStack soulStone, LivingEntity player, ItemEntity itemEntity);

    /**
     * 触发拾取物品事件。
     *
     * @param player 拾取物品的实体
     * @param itemEntity 被拾取的掉落物
     */
    static void dispatch(LivingEntity player, ItemEntity itemEntity) {
        // The stone stack comes first in onPickUp, unlike in this dispatcher. The picker can be
        // any LivingEntity, not only a player.
        SoulStoneManager.forEachLogic(player, ISoulStonePickUpItem.class,
                (logic, stack) -> logic.onPickUp(stack, player, itemEntity));
    }
}
