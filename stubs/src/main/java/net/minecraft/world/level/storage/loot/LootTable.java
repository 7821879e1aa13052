// Stand-in for Minecraft's LootTable.
package net.minecraft.world.level.storage.loot;

import java.util.List;
import java.util.function.Function;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    private final Function<LootParams, List<ItemStack>> roll;

    public LootTable(Function<LootParams, List<ItemStack>> roll) {
        this.roll = roll;
    }

    /**
     * Just applies the function; no pools.
     */
    public List<ItemStack> m_287195_(LootParams params) { return roll.apply(params); }
}
