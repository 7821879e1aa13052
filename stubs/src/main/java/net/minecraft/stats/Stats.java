// Stand-in for Minecraft's Stats.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public class Stats {
    /**
     * Not registered as a custom stat, unlike the game.
     */
    public static final ResourceLocation f_12964_ = new ResourceLocation("enchant_item");
}
