// Stand-in for Minecraft's StonecutterRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class StonecutterRecipe extends SingleItemRecipe {
    /**
     * No id or group, unlike Minecraft.
     */
    public StonecutterRecipe(Item input, ItemStack result) { super(input, result); }
    public RecipeType<?> m_6671_() { return RecipeType.STONECUTTING; }
}
