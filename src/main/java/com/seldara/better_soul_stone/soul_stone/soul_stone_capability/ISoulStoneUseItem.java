package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;

/**
 * 灵魂石的使用物品触发接口。
 *
 * <p>当实体使用物品（例如拉弓、吃东西等）时，会通过此接口驱动对应的灵魂石激活。</p>
 */
public interface ISoulStoneUseItem extends ISoulStoneCapability {

    /**
     * 当实体持续使用物品（tick）时调用。
     *
     * @param player    使用物品的实体
     * @param usingStack 正在使用的物品堆栈
     * @param duration  剩余使用时间
     * @param soulStone     提供能力的灵魂石
     * @param event     LivingEntityUseItemEvent.Tick 事件
     */
    default void onUseTick(LivingEntity player, ItemStack usingStack, int duration, ItemStack soulStone, LivingEntityUseItemEvent.Tick event) {
    }

    /**
     * 当实体完成物品使用时调用。
     *
     * @param player    使用物品的实体
     * @param usingStack 正在使用的物品堆栈
     * @param soulStone     提供能力的灵魂石
     * @param event     LivingEntityUseItemEvent.Finish 事件
     */
    default void onUseFinish(LivingEntity player, ItemStack usingStack, ItemStack soulStone, LivingEntityUseItemEvent.Finish event) {
    }

    /**
     * 当实体停止使用物品时调用。
     *
     * @param player    使用物品的实体
     * @param usingStack 正在使用的物品堆栈
     * @param duration  剩余使用时间
     * @param soulStone     提供能力的灵魂石
     * @param event     LivingEntityUseItemEvent.Stop 事件
     */
    default void onUseStop(LivingEntity player, ItemStack usingStack, int duration, ItemStack soulStone, LivingEntityUseItemEvent.Stop event) {
    }

    /**
     * 触发 Use Tick 事件。
     *
     * @param player    使用物品的实体
     * @param usingStack 正在使用的物品堆栈
     * @param duration  剩余使用时间
     * @param event     Tick 事件
     */
    static void dispatchUseTick(LivingEntity player, ItemStack usingStack, int duration, LivingEntityUseItemEvent.Tick event) {
        // A stack whose m_41619_() is true is dropped before lookup, so logics never receive it as
        // usingStack. All hooks default to no-ops, so an implementer overrides only the phases it
        // needs.
        if (usingStack.m_41619_()) return;
        // Duration is passed as given.
        SoulStoneManager.forEachLogic(player, ISoulStoneUseItem.class,
                (capability, stack) -> capability.onUseTick(player, usingStack, duration, stack, event));
    }

    /**
     * 触发 Use Finish 事件。
     *
     * @param player    使用物品的实体
     * @param usingStack 正在使用的物品堆栈
     * @param event     Finish 事件
     */
    static void dispatchUseFinish(LivingEntity player, ItemStack usingStack, LivingEntityUseItemEvent.Finish event) {
        // The same m_41619_() guard applies; Finish carries no duration, so none is forwarded.
        if (usingStack.m_41619_()) return;
        SoulStoneManager.forEachLogic(player, ISoulStoneUseItem.class,
                (capability, stack) -> capability.onUseFinish(player, usingStack, stack, event));
    }

    /**
     * 触发 Use Stop 事件。
     *
     * @param player    使用物品的实体
     * @param usingStack 正在使用的物品堆栈
     * @param duration  剩余使用时间
     * @param event     Stop 事件
     */
    static void dispatchUseStop(LivingEntity player, ItemStack usingStack, int duration, LivingEntityUseItemEvent.Stop event) {
        // Same m_41619_() guard as Tick and Finish; the remaining duration at the moment of
        // stopping is forwarded unchanged.
        if (usingStack.m_41619_()) return;
        SoulStoneManager.forEachLogic(player, ISoulStoneUseItem.class,
                (capability, stack) -> capability.onUseStop(player, usingStack, duration, stack, event));
    }
}
