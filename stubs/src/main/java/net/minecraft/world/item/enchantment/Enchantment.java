// Stand-in for Minecraft's Enchantment.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * No rarity, cost or compatibility rules here, unlike the game.
 */
public class Enchantment {
    private final int maxLevel;
    private final boolean treasure;
    private final Predicate<Item> category;

    public Enchantment(int maxLevel, boolean treasure, Predicate<Item> category) {
        this.maxLevel = maxLevel;
        this.treasure = treasure;
        this.category = category;
    }

    public int m_6586_() { return maxLevel; }
    public boolean m_6591_() { return treasure; }
    public boolean m_6081_(ItemStack stack) { return category.test(stack.m_41720_()); }
}
