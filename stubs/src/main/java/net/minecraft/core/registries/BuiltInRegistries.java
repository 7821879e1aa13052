// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.ForgeRegistry;

public class BuiltInRegistries {
    public static final ForgeRegistry<CreativeModeTab> f_279662_ = new ForgeRegistry<>(Registries.f_279569_, null);
}
