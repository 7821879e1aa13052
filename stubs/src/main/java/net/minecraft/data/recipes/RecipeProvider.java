// Stand-in for Minecraft's RecipeProvider.
package net.minecraft.data.recipes;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput output;

    public RecipeProvider(PackOutput output) {
        this.output = output;
    }

    protected abstract void m_245200_(Consumer<FinishedRecipe> consumer);

    protected static CriterionTriggerInstance m_125977_(ItemLike item) {
        return new CriterionTriggerInstance("minecraft:inventory_changed", String.valueOf(ForgeRegistries.ITEMS.getKey(item.m_5456_())));
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        List<FinishedRecipe> recipes = new ArrayList<>();
        m_245200_(recipe -> {
            if (recipes.stream().anyMatch(r -> r.m_6445_().equals(recipe.m_6445_()))) throw new IllegalStateException("Duplicate recipe " + recipe.m_6445_());
            recipes.add(recipe);
        });
        // Only the recipe files are written, one after another; the game also writes an unlock
        // advancement for each recipe.
        for (FinishedRecipe r : recipes) {
            try {
                cache.m_213871_(output.m_245114_().resolve("data/" + r.m_6445_().m_135827_() + "/recipes/" + r.m_6445_().m_135815_() + ".json"),
                        r.json().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return CompletableFuture.completedFuture(null);
    }
}
