/*
 * Wraps the crafting result slot's onTake. At the head it dispatches check_creation_power for the
 * slot's player with the crafting grid. At the tail, if SoulStoneSpecialAbilityContext holds this
 * grid, it calls m_6199_ on the player's f_36096_ menu. The context is cleared at the end of every
 * take, so MixinTransientCraftingContainer stops sparing the grid once the take ends.
 */
package com.seldara.better_soul_stone.mixin;

import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.ISoulStoneSpecialAbility;
import com.seldara.better_soul_stone.util.SoulStoneSpecialAbilityContext;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ResultSlot.class)
public abstract class MixinResultSlot {
    @Shadow
    @Final
    private CraftingContainer f_40162_;
    @Shadow
    @Final
    private Player f_40163_;

    @Inject(method = "onTake", at = @At("HEAD"))
    private void better_soul_stone$startNoConsume(Player player, ItemStack pItem, CallbackInfo ci) {
        ISoulStoneSpecialAbility.dispatch("check_creation_power", this.f_40163_, this.f_40162_);
    }

    @Inject(method = "onTake", at = @At("TAIL"))
    private void better_soul_stone$forceUpdate(Player player, ItemStack pItem, CallbackInfo ci) {
        // Only the grid recorded in the context gets the call, and f_36096_ is checked for null
        // first.
        if (SoulStoneSpecialAbilityContext.getCurrentContainer() == this.f_40162_) {
            if (this.f_40163_.f_36096_ != null) {
                this.f_40163_.f_36096_.m_6199_(this.f_40162_);
            }
        }
        // Cleared even when nothing set it, so the next take starts with no container recorded.
        SoulStoneSpecialAbilityContext.clear();
    }
}
