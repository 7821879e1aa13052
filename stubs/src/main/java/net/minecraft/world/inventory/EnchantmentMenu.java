// Stand-in for Minecraft's EnchantmentMenu.
package net.minecraft.world.inventory;

import java.util.List;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

public class EnchantmentMenu extends AbstractContainerMenu {
    private final Container f_39449_ = new SimpleContainer(2);
    private final ContainerLevelAccess f_39450_;
    private final RandomSource random = RandomSource.m_216327_();
    private final DataSlot f_39452_ = new DataSlot();
    public final int[] f_39446_ = new int[3];

    public EnchantmentMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.f_39969_, containerId);
        this.f_39450_ = access;
    }

    public List<EnchantmentInstance> m_39471_(ItemStack stack, int slot, int cost) {
        // slot is ignored and the random is never reseeded, unlike the game, which seeds from the
        // enchantment seed plus slot.
        return EnchantmentHelper.m_220297_(random, stack, cost, false);
    }
}
