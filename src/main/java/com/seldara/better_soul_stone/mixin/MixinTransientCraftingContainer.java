/*
 * While SoulStoneSpecialAbilityContext points at this crafting grid, removeItem is cancelled at
 * its head. It returns m_41777_ of the slot's stack, with its count set to pCount, and vanilla's
 * removal never runs. Other containers remove items as usual.
 */
package com.seldara.better_soul_stone.mixin;

import com.seldara.better_soul_stone.util.SoulStoneSpecialAbilityContext;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(TransientCraftingContainer.class)
public abstract class MixinTransientCraftingContainer {

    @Inject(method = "removeItem", at = @At("HEAD"), cancellable = true)
    private void better_soul_stone$preventCraftingConsumption(int pIndex, int pCount, CallbackInfoReturnable<ItemStack> cir) {
        // Compared by identity, so only the exact grid recorded in the context is affected.
        if (SoulStoneSpecialAbilityContext.getCurrentContainer() == (Object) this) {
            ItemStack stack = ((Container) this).m_8020_(pIndex);
            ItemStack result = stack.m_41777_();
            // The returned count is whatever the caller asked for; a request for 1 from a slot of
            // 10 returns a count of 1.
            result.m_41764_(pCount);
            cir.setReturnValue(result);
        }
    }
}
