/*
 * Contract for a handler that says whether it covers a living entity and supplies an item stack
 * for it.
 */
package com.seldara.better_soul_stone.api;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ISpecialMobHandler {
    boolean canHandle(LivingEntity entity);
    ItemStack getSpecialStack(LivingEntity entity);
}
