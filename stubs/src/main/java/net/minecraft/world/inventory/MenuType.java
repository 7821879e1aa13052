// Stand-in for Minecraft's MenuType.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<CraftingMenu> f_39968_ = new MenuType<>();
    public static final MenuType<EnchantmentMenu> f_39969_ = new MenuType<>();
}
