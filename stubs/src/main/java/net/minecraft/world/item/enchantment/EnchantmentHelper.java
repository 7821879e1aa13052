// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        return stack.m_41619_() ? 0 : m_44831_(stack).getOrDefault(enchantment, 0);
    }

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        if (stack.m_41783_() == null) return map;
        // Enchanted books are read from Enchantments here too, where the game reads their
        // StoredEnchantments.
        for (Tag t : stack.m_41783_().m_128437_("Enchantments", 10)) {
            CompoundTag e = (CompoundTag) t;
            map.putIfAbsent(ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(e.m_128461_("id"))), e.m_128451_("lvl"));
        }
        return map;
    }

    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        stack.m_41784_().m_128473_("Enchantments");
        enchantments.forEach(stack::m_41663_);
    }

    public static boolean m_272262_(ItemStack stack) { return m_44843_(Enchantments.f_44985_, stack) > 0; }

    // A random pick of the enchantments the item takes, more of them and stronger at higher levels.
    public static List<EnchantmentInstance> m_220297_(RandomSource random, ItemStack stack, int level, boolean treasure) {
        boolean book = stack.m_150930_(Items.f_42517_);
        List<Enchantment> candidates = new ArrayList<>();
        for (Enchantment e : ForgeRegistries.ENCHANTMENTS) if ((treasure || !e.m_6591_()) && (book || e.m_6081_(stack))) candidates.add(e);
        List<EnchantmentInstance> picked = new ArrayList<>();
        // The game weighs picks by rarity and enchantability and drops clashing enchantments, but
        // none of that is done here.
        while (!candidates.isEmpty() && (picked.isEmpty() || random.m_188503_(50) <= level)) {
            Enchantment e = candidates.remove(random.m_188503_(candidates.size()));
            picked.add(new EnchantmentInstance(e, Math.max(1, Math.min(e.m_6586_(), level / 10))));
            level /= 2;
        }
        return picked;
    }
}
