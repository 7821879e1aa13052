// Stand-in for Minecraft's EnchantedBookItem.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Properties properties) {
        super(properties);
    }

    /**
     * Always appends; the game instead raises an existing entry with the same id.
     */
    public static void m_41153_(ItemStack stack, EnchantmentInstance instance) {
        ListTag list = stack.m_41784_().m_128437_("StoredEnchantments", 10);
        CompoundTag e = new CompoundTag();
        e.m_128359_("id", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(instance.f_44947_)));
        e.m_128405_("lvl", instance.f_44948_);
        list.add(e);
        stack.m_41784_().m_128365_("StoredEnchantments", list);
    }
}
