/*
 * Lets soul stone abilities re-enchant already enchanted items and books, and lets them replace
 * the result of an enchanting table button. The constructor injection records the opening player,
 * whom the slotsChanged redirect asks through a canReEnchant dispatch. The clickMenuButton head
 * injection checks levels and lapis, then dispatches an onEnchantAbility payload that shares an
 * EnchantModifier with listeners. If a listener marks it handled, the mixin applies the listener's
 * final result itself and cancels vanilla with true. Otherwise vanilla runs the click.
 */
package com.seldara.better_soul_stone.mixin;

import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.EnchantAbilityPayload;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.ISoulStoneSpecialAbility;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnchantmentMenu.class)
public abstract class MixinEnchantmentMenu extends AbstractContainerMenu {

    @Shadow
    @Final
    private Container f_39449_;
    @Shadow
    @Final
    public int[] f_39446_;
    @Shadow
    @Final
    private ContainerLevelAccess f_39450_;

    /**
     * Player taken from the opening inventory; it stays null until the constructor injection runs,
     * and only the enchantability redirect reads it.
     */
    @Unique
    private Player betterSoulStone$menuOwner;
    @Final
    @Shadow
    private DataSlot f_39452_;

    /**
     * The descriptor matches only the three-argument constructor, and it runs at RETURN, after the
     * menu is fully built.
     */
    @Inject(method = "<init>(ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/inventory/ContainerLevelAccess;)V", at = @At("RETURN"))
    private void betterSoulStone$capturePlayer(int id, Inventory inventory, ContainerLevelAccess access, CallbackInfo ci) {
        this.betterSoulStone$menuOwner = inventory.f_35978_;
    }

    /**
     * Needed only so this abstract class can extend AbstractContainerMenu and call its methods;
     * Mixin merges the class into EnchantmentMenu, so this constructor never runs.
     */
    protected MixinEnchantmentMenu(MenuType<?> pMenuType, int pContainerId) {
        super(pMenuType, pContainerId);
    }

    /**
     * The boolean returned here replaces isEnchantable inside slotsChanged and decides whether the
     * table treats the input stack as enchantable.
     */
    @Redirect(
            method = "slotsChanged",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;isEnchantable()Z")
    )
    private boolean betterSoulStone$bypassEnchantedCheck(ItemStack stack) {
        // The vanilla answer is checked first, so ordinary enchantable items never reach the
        // ability dispatch.
        boolean isVanillaEnchantable = stack.m_41792_();
        if (isVanillaEnchantable) {
            return true;
        }
        // An enchanted item qualifies only if its item's m_8120_ also accepts the stack; books
        // qualify by matching Items.f_42690_.
        boolean isEnchantedItem = stack.m_41793_() && stack.m_41720_().m_8120_(stack);
        boolean isEnchantedBook = stack.m_150930_(Items.f_42690_);

        if (isEnchantedItem || isEnchantedBook) {
            // With no recorded owner there is nobody to ask, so the stack falls through to false;
            // listeners answer by setting the payload, which is read after dispatch.
            if (betterSoulStone$menuOwner != null) {
                EnchantAbilityPayload.CanReEnchantPayload payload = new EnchantAbilityPayload.CanReEnchantPayload();
                ISoulStoneSpecialAbility.dispatch("canReEnchant", betterSoulStone$menuOwner, payload);
                if (payload.canReEnchant()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returning without a value leaves the click to vanilla, while setting a value cancels
     * vanilla's clickMenuButton.
     */
    @Inject(method = "clickMenuButton", at = @At("HEAD"), cancellable = true)
    private void onEnchantedItem(Player player, int clickedID, CallbackInfoReturnable<Boolean> info) {
        // Out-of-range buttons, zero costs and an empty input return early, so vanilla handles
        // them with its own checks.
        if (clickedID < 0 || clickedID >= f_39446_.length) return;
        ItemStack inputItem = f_39449_.m_8020_(0);
        if (f_39446_[clickedID] <= 0 || inputItem.m_41619_()) return;

        // Button 2 needs 3 levels and 3 lapis. The player must also reach f_39446_[2], for example
        // 30. Only f_35937_ skips these checks.
        int levelsRequired = clickedID + 1;
        ItemStack lapis = f_39449_.m_8020_(1);
        if ((player.f_36078_ < levelsRequired || player.f_36078_ < f_39446_[clickedID] || lapis.m_41613_() < levelsRequired)
                && !player.m_150110_().f_35937_) {
            // Cancels with false, so vanilla never runs a click that fails these checks.
            info.setReturnValue(false);
            return;
        }
        // The lambda lets a listener roll enchantments through m_39471_ for this button at any
        // level it picks.
        EnchantAbilityPayload.EnchantModifier modifier = new EnchantAbilityPayload.EnchantModifier();
        EnchantAbilityPayload payload = new EnchantAbilityPayload(
                inputItem,
                clickedID,
                f_39446_,
                player.m_9236_(),
                player.m_20183_(),
                modifier,
                (stack, level) -> ((EnchantmentMenu) (Object) this).m_39471_(stack, clickedID, level)
        );
        ISoulStoneSpecialAbility.dispatch("onEnchantAbility", player, payload);

        // If no listener marks the modifier handled, the injection sets nothing and vanilla
        // enchants as usual.
        if (modifier.isHandled()) {
            betterSoulStone$executeCustomEnchantLogic(player, modifier, clickedID);
            info.setReturnValue(true);
        }
    }

    /**
     * Applies a listener's result in place of vanilla's enchant step, with a cost of button index
     * plus one (button 0 costs 1, button 2 costs 3). It charges the player through m_7408_, takes
     * that much lapis, writes the result to slot 0, refreshes f_39452_ from m_36322_, calls
     * m_6199_ and m_38946_, then awards the stat and plays the sound.
     */
    @Unique
    private void betterSoulStone$executeCustomEnchantLogic(Player player, EnchantAbilityPayload.EnchantModifier modifier, int clickedID) {
        ItemStack result = modifier.getFinalResult();
        int lapisCost = clickedID + 1;
        // The charge is taken against the original input stack, before slot 0 is overwritten with
        // the result.
        player.m_7408_(this.f_39449_.m_8020_(0), lapisCost);
        // The lapis is used up as the table does, except with f_35937_.
        if (!player.m_150110_().f_35937_) {
            this.f_39449_.m_8020_(1).m_41774_(lapisCost);
            // When m_41619_ reports the lapis stack spent, slot 1 is set to ItemStack.f_41583_
            // rather than keeping the shrunk stack.
            if (this.f_39449_.m_8020_(1).m_41619_()) this.f_39449_.m_6836_(1, ItemStack.f_41583_);
        }
        this.f_39449_.m_6836_(0, result);
        this.f_39452_.m_6422_(player.m_36322_());
        m_6199_(this.f_39449_);
        m_38946_();
        player.m_36220_(Stats.f_12964_);
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11887_, SoundSource.BLOCKS, 1.0F, player.m_9236_().f_46441_.m_188501_() * 0.1F + 0.9F);
    }
}
