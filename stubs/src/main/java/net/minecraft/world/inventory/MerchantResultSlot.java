// Stand-in for Minecraft's MerchantResultSlot.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.Merchant;

/**
 * Not a Slot here, unlike the game's.
 */
public class MerchantResultSlot {
    private final Player f_40079_;
    private final Merchant f_40081_;
    private final MerchantContainer f_40078_;

    public MerchantResultSlot(Player player, Merchant merchant, MerchantContainer slots) {
        this.f_40079_ = player;
        this.f_40081_ = merchant;
        this.f_40078_ = slots;
    }
}
