/*
 * After a merchant result is taken, looks up the offer the merchant container has selected and
 * dispatches an onTrade payload with that offer, the taken stack and the merchant.
 */
package com.seldara.better_soul_stone.mixin;

import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.ISoulStoneSpecialAbility;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.TradePayload;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantContainer;
import net.minecraft.world.inventory.MerchantResultSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MerchantResultSlot.class)
public class MixinMerchantResultSlot {

    @Shadow
    @Final
    private Player f_40079_;

    @Shadow
    @Final
    private Merchant f_40081_;

    @Shadow
    @Final
    private MerchantContainer f_40078_;

    /**
     * Injected at TAIL, so it runs after the rest of onTake.
     */
    @Inject(method = "onTake", at = @At("TAIL"))
    private void afterOnTake(Player player, ItemStack stack, CallbackInfo ci) {
        // The range check against m_6616_ skips the dispatch when the index is negative or past
        // the end, for example -1, or 5 with five offers.
        int index = ((MerchantContainerAccessor) this.f_40078_).getSelectionHint();
        if (index >= 0 && index < this.f_40081_.m_6616_().size()) {
            MerchantOffer activeOffer = this.f_40081_.m_6616_().get(index);
            TradePayload payload = new TradePayload(activeOffer, stack, this.f_40081_);
            // The payload goes to f_40079_, the player stored in the slot, not to the player
            // argument.
            ISoulStoneSpecialAbility.dispatch("onTrade", this.f_40079_, payload);
        }
    }
}
