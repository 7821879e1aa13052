/*
 * Declares a jump callback for soul-stone logic and a static dispatcher that hands the jumping
 * entity to SoulStoneManager.forEachLogic, which calls onJump for each logic and stack pair it
 * yields.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * 灵魂石的跳跃触发接口。
 *
 * <p>该接口主要用来处理一些“和跳跃动作有关”的灵魂石，例如：
 * 触发跳跃特效、刷新自身能力状态等。</p>
 */
public interface ISoulStoneOnJump extends ISoulStoneCapability {

    /**
     * 当角色跳跃时调用。
     *
     * @param user      触发能力的实体
     * @param soulStone 提供该能力的灵魂石物品
     */
    void onJump(LivingEntity user, ItemStack soulStone);

    /**
     * 统一分发跳跃事件。
     *
     * @param user 触发跳跃的实体
     */
    static void dispatchJumpTrigger(LivingEntity user) {
        // The lambda captures user, so every callback receives the same entity that was used for
        // the lookup, paired with the stack supplied by forEachLogic.
        SoulStoneManager.forEachLogic(user, ISoulStoneOnJump.class,
                (capability, stack) -> capability.onJump(user, stack)
        );
    }
}
