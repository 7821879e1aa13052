/*
 * An immutable pair of an item stack and a text component, which SoulStoneEntryRenderer reads to
 * draw one row.
 */
package com.seldara.better_soul_stone.util.client;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

public record SoulStoneEntryTooltip(ItemStack stack, Component text) implements TooltipComponent {
}
