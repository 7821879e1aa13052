// Stand-in for Minecraft's Merchant.
package net.minecraft.world.item.trading;

public interface Merchant {
    MerchantOffers m_6616_();
}
