// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_() || stack.m_41783_() == null) return 0;
        String id = String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment));
        for (Tag t : stack.m_41783_().m_128437_("Enchantments", 10)) {
            CompoundTag e = (CompoundTag) t;
            if (e.m_128461_("id").equals(id)) return e.m_128451_("lvl");
        }
        return 0;
    }

    public static boolean m_272262_(ItemStack stack) { return m_44843_(Enchantments.f_44985_, stack) > 0; }

    // A random pick of the enchantments the item takes, more of them and stronger at higher levels.
    public static List<EnchantmentInstance> m_220297_(RandomSource random, ItemStack stack, int level, boolean treasure) {
        boolean book = stack.m_150930_(Items.f_42517_) || stack.m_150930_(Items.f_42690_);
        List<Enchantment> candidates = new ArrayList<>();
        for (Enchantment e : ForgeRegistries.ENCHANTMENTS) if ((treasure || !e.m_6591_()) && (book || e.m_6081_(stack))) candidates.add(e);
        List<EnchantmentInstance> picked = new ArrayList<>();
        while (!candidates.isEmpty() && (picked.isEmpty() || random.m_188503_(50) <= level)) {
            Enchantment e = candidates.remove(random.m_188503_(candidates.size()));
            picked.add(new EnchantmentInstance(e, Math.max(1, Math.min(e.m_6586_(), level / 10))));
            level /= 2;
        }
        return picked;
    }
}
