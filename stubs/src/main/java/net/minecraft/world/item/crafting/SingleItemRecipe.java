// Stand-in for Minecraft's SingleItemRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class SingleItemRecipe implements Recipe<Container> {
    private final Item input;
    private final ItemStack result;

    protected SingleItemRecipe(Item input, ItemStack result) {
        this.input = input;
        this.result = result;
    }

    /**
     * Tests one exact item, not the game's multi-item ingredient.
     */
    public boolean m_5818_(Container container, Level level) { return container.m_8020_(0).m_150930_(input); }
    public ItemStack m_8043_(RegistryAccess access) { return result; }
}
