// Stand-in for Minecraft's ShapelessRecipeBuilder.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapelessRecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final int count;
    private final List<Item> ingredients = new ArrayList<>();
    private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();

    private ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result.m_5456_();
        this.count = count;
    }

    public static ShapelessRecipeBuilder m_246517_(RecipeCategory category, ItemLike result, int count) { return new ShapelessRecipeBuilder(category, result, count); }

    public ShapelessRecipeBuilder m_126209_(ItemLike item) {
        ingredients.add(item.m_5456_());
        return this;
    }

    public ShapelessRecipeBuilder m_126132_(String name, CriterionTriggerInstance trigger) {
        criteria.put(name, trigger);
        return this;
    }

    public void m_176500_(Consumer<FinishedRecipe> consumer, String id) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        // An id equal to the result item's own key is accepted here; the game's save throws for
        // it.
        ResourceLocation rl = new ResourceLocation(id);
        // The category is written as the folder name, such as building_blocks, and the count is
        // always written; the game writes the book category, such as building, and leaves out a
        // count of 1.
        StringBuilder json = new StringBuilder("{\n  \"type\": \"minecraft:crafting_shapeless\",\n  \"category\": \"" + category.m_247710_() + "\",\n  \"ingredients\": [\n");
        for (int i = 0; i < ingredients.size(); i++) {
            json.append("    {\n      \"item\": \"").append(ForgeRegistries.ITEMS.getKey(ingredients.get(i))).append("\"\n    }").append(i + 1 < ingredients.size() ? ",\n" : "\n");
        }
        json.append("  ],\n  \"result\": {\n    \"count\": ").append(count).append(",\n    \"item\": \"").append(ForgeRegistries.ITEMS.getKey(result)).append("\"\n  }\n}");
        String text = json.toString();
        consumer.accept(new FinishedRecipe() {
            public ResourceLocation m_6445_() { return rl; }
            public String json() { return text; }
        });
    }
}
