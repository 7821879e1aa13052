/*
 * Generates a doubling recipe for every registered item whose class carries SoulStoneItems,
 * skipping the ego_soul_stone id. Each recipe is shapeless, takes one of the item and yields two.
 * The annotation's id names both the unlock criterion and the recipe id.
 */
package com.seldara.better_soul_stone.data.provider;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class SoulStoneRecipeProvider extends RecipeProvider {
    public SoulStoneRecipeProvider(PackOutput output) {
        super(output);
    }

    @Override
    protected void m_245200_(Consumer<FinishedRecipe> consumer) {
        ForgeRegistries.ITEMS.getEntries().forEach(entry -> {
            Item item = entry.getValue();
            // The annotation is looked up on each item's runtime class, so items from any
            // registered mod are checked.
            Class<?> clazz = item.getClass();
            if (clazz.isAnnotationPresent(SoulStoneItems.class)) {
                SoulStoneItems annotation = clazz.getAnnotation(SoulStoneItems.class);
                // An id of x yields the criterion has_x and the recipe id
                // better_soul_stone:soul_stone_doubling_x.
                String id = annotation.id();

                // This return skips only the current entry inside forEach.
                if (Objects.equals(id, "ego_soul_stone")) return;

                // 合成无序 2个魂石
                ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, item, 2)
                        .m_126209_(item)
                        .m_126132_("has_" + id, m_125977_(item))
                        .m_176500_(consumer, "better_soul_stone:soul_stone_doubling_" + id);
            }
        });
    }
}
