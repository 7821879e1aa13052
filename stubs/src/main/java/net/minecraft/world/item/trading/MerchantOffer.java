// Stand-in for Minecraft's MerchantOffer.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack result;

    /**
     * The cost is ignored here.
     */
    public MerchantOffer(ItemStack cost, ItemStack result) {
        this.result = result;
    }

    public ItemStack m_45368_() { return result; }
}
