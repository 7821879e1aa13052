/*
 * Mixin accessor for EnchantmentMenu's private access field; callers cast a menu to this interface
 * and call getAccess to read its ContainerLevelAccess.
 */
package com.seldara.better_soul_stone.mixin;

import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.EnchantmentMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(EnchantmentMenu.class)
public interface EnchantmentMenuAccessor {

    @Accessor("access")
    ContainerLevelAccess getAccess();
}
