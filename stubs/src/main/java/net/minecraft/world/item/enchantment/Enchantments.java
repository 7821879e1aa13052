// Stand-in for Minecraft's Enchantments.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class Enchantments {
    /**
     * Silk touch and fortune can both land on one item here, though the game rules them
     * incompatible.
     */
    public static final Enchantment f_44985_ = register("silk_touch", 1, false, i -> i instanceof TieredItem && !(i instanceof SwordItem));
    public static final Enchantment f_44987_ = register("fortune", 3, false, i -> i instanceof TieredItem && !(i instanceof SwordItem));
    public static final Enchantment f_44952_ = register("infinity", 1, false, i -> i instanceof BowItem);
    public static final Enchantment f_44962_ = register("mending", 1, true, Item::m_41465_);

    private static Enchantment register(String name, int maxLevel, boolean treasure, Predicate<Item> category) {
        Enchantment e = new Enchantment(maxLevel, treasure, category);
        ((ForgeRegistry<Enchantment>) ForgeRegistries.ENCHANTMENTS).register(new ResourceLocation(name), e);
        return e;
    }
}
