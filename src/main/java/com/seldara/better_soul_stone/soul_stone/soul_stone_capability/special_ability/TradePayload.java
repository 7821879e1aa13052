/*
 * Immutable record grouping a merchant offer, the taken item stack and the merchant for trade
 * ability events.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;

public record TradePayload(
        MerchantOffer offer,
        ItemStack takenStack,
        Merchant merchant
) {
}
