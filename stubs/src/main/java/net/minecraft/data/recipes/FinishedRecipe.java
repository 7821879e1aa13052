// Stand-in for Minecraft's FinishedRecipe.
package net.minecraft.data.recipes;

import net.minecraft.resources.ResourceLocation;

public interface FinishedRecipe {
    ResourceLocation m_6445_();
    // The recipe as the JSON the game reads.
    String json();
}
