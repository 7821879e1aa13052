// Stand-in for Minecraft's SmeltingRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Lacks the game's experience and cook time.
 */
public class SmeltingRecipe extends SingleItemRecipe {
    public SmeltingRecipe(Item input, ItemStack result) { super(input, result); }
    public RecipeType<?> m_6671_() { return RecipeType.f_44108_; }
}
