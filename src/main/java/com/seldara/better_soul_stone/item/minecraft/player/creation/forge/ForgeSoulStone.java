/*
 * After a craft, adds Enchantments.f_44962_ and Enchantments.f_44952_ at level 1 to the crafted
 * stack. This happens only when m_41619_ is false and isEnhanceable accepts the stack; any other
 * craft is left as it is.
 */
package com.seldara.better_soul_stone.item.minecraft.player.creation.forge;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneOnCraft;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.enchantment.Enchantments;

import org.jetbrains.annotations.Nullable;

@SoulStoneItems(id = "forge_soul_stone")
public class ForgeSoulStone extends BaseSoulStone implements ISoulStoneOnCraft {
    @Override
    public void onCraft(Player player, ItemStack crafted, @Nullable Recipe<?> recipe, ItemStack soulStone) {
        if (crafted.m_41619_() || !isEnhanceable(crafted)) return;
        crafted.m_41663_(Enchantments.f_44962_, 1);
        crafted.m_41663_(Enchantments.f_44952_, 1);
    }

    /**
     * Accepts a stack when m_41763_ holds or when its item is an ArmorItem or a TieredItem; any
     * one of the three is enough.
     */
    private boolean isEnhanceable(ItemStack stack) {
        return stack.m_41763_()
                || stack.m_41720_() instanceof ArmorItem
                || stack.m_41720_() instanceof TieredItem;
    }
}
