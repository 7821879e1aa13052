/*
 * Soul stone capability that reports, per stack, whether anti-disarm is active.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import net.minecraft.world.item.ItemStack;

public interface ISoulStoneAntiDisarm extends ISoulStoneCapability {
    boolean isAntiDisarmActive(ItemStack stack);

}
