// Stand-in for Minecraft's RecipeManager.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class RecipeManager {
    // A few of the game's recipes, enough for the jobs that look them up.
    private final List<Recipe<?>> recipes = new ArrayList<>(List.of(
            new SmeltingRecipe(Items.RAW_IRON, new ItemStack(Items.IRON_INGOT)),
            new StonecutterRecipe(Blocks.f_50069_.m_5456_(), new ItemStack(Blocks.f_50222_))));

    /**
     * Matches come in list order here, where the game sorts them by the result item's description
     * id.
     */
    public <C extends Container, T extends Recipe<C>> List<T> getRecipesFor(RecipeType<T> type, C container, Level level) {
        List<T> found = new ArrayList<>();
        for (Recipe<?> r : recipes) if (r.m_6671_() == type && ((T) r).m_5818_(container, level)) found.add((T) r);
        return found;
    }

    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return getRecipesFor(type, container, level).stream().findFirst();
    }
}
