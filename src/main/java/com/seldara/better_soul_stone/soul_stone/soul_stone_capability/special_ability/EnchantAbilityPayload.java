/*
 * Bundles an enchanting click into one record handed to abilities: the input item, the clicked id,
 * the cost array, the level and position, and a function that rolls enchantments for a stack and
 * an integer. EnchantModifier lets a handler supply a finished stack. CanReEnchantPayload is a
 * separate flag that starts false and is set through its Lombok setter.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability;

import java.util.List;
import java.util.function.BiFunction;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.Level;

public record EnchantAbilityPayload(
        ItemStack inputItem,
        int clickedID,
        int[] costs,
        Level level,
        BlockPos pos,
        EnchantModifier modifier,
        BiFunction<ItemStack, Integer, List<EnchantmentInstance>> enchantmentRoller
) {
    @Getter
    public static class EnchantModifier {
        private ItemStack finalResult = ItemStack.f_41583_;
        private boolean handled = false;

        /**
         * Sets the result and handled together, so handled is never true without a stack supplied
         * by a handler.
         */
        public void finish(ItemStack stack) {
            this.finalResult = stack;
            this.handled = true;
        }
    }

    @Setter
    public static class CanReEnchantPayload {
        private boolean canReEnchant = false;

        public boolean canReEnchant() {
            return canReEnchant;
        }
    }
}
