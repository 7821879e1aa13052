package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * A number of uses per in-game day, counted in the stone's own NBT. No dispatcher here: the stone
 * checks and spends its uses itself.
 */
public interface ISoulStoneDailyLimit extends ISoulStoneCapability {
    String DAILY_LIMIT_DAY = "DailyLimitDay";
    String DAILY_LIMIT_USED = "DailyLimitUsed";

    default int getDailyLimit() {
        return 3;
    }

    /**
     * A stack last used on an earlier day (day = day time / 24000) starts the new day with every use.
     */
    default void checkAndResetDailyLimit(LivingEntity wearer, ItemStack stack) {
        long day = wearer.m_9236_().m_46468_() / 24000L;
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_(DAILY_LIMIT_DAY) || tag.m_128454_(DAILY_LIMIT_DAY) != day) {
            tag.m_128356_(DAILY_LIMIT_DAY, day);
            tag.m_128405_(DAILY_LIMIT_USED, 0);
        }
    }

    default int getRemainingUses(ItemStack stack) {
        return Math.max(0, getDailyLimit() - stack.m_41784_().m_128451_(DAILY_LIMIT_USED));
    }

    default void consumeUse(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(DAILY_LIMIT_USED, tag.m_128451_(DAILY_LIMIT_USED) + 1);
    }
}
