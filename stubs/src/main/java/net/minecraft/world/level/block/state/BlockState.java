// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;
    // Every other state of this block, so that equal states are one object, as in the game.
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> family;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values, Map<Map<Property<?>, Comparable<?>>, BlockState> family) {
        this.block = block;
        this.values = values;
        this.family = family;
        family.put(values, this);
    }

    public Block m_60734_() { return block; }
    public Block getBlock() { return block; }
    public boolean m_60713_(Block b) { return block == b; }
    public boolean m_60795_() { return block == Blocks.f_50016_; }
    public boolean isAir() { return m_60795_(); }
    /**
     * Every block except air gives MODEL here; in the game some blocks, such as chests, give other
     * shapes.
     */
    public RenderShape m_60799_() { return m_60795_() ? RenderShape.INVISIBLE : RenderShape.MODEL; }
    public long m_60726_(BlockPos pos) { return pos.m_121878_(); }
    public boolean m_61138_(Property<?> p) { return values.containsKey(p); }
    public <T extends Comparable<T>> T m_61143_(Property<T> p) { return (T) values.get(p); }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V value) {
        // A value outside the property's list is accepted here; the game also throws
        // IllegalArgumentException for such a value.
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p.name() + " as it does not exist in " + block);
        if (values.get(p).equals(value)) return this;
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(p, value);
        BlockState known = family.get(next);
        return known != null ? known : new BlockState(block, next, family);
    }

    public boolean canHarvestBlock(Level level, BlockPos pos, Player player) {
        // Any tiered item passes here, whatever its tier or kind; the game checks that the tool
        // suits the block.
        return !block.requiresTool() || player.m_21205_().m_41720_() instanceof TieredItem;
    }

    // The block's drop with the tool's Fortune applied, as the ore loot tables do.
    public List<ItemStack> m_287290_(LootParams.Builder params) {
        ItemStack tool = params.get(LootContextParams.f_81463_);
        ItemStack drop = block.drop();
        if (drop.m_41619_()) return List.of();
        int fortune = tool == null ? 0 : EnchantmentHelper.m_44843_(Enchantments.f_44987_, tool);
        if (fortune > 0 && block.fortuneApplies()) {
            drop.m_41764_(drop.m_41613_() * (Math.max(0, params.level().f_46441_.m_188503_(fortune + 2) - 1) + 1));
        }
        return List.of(drop);
    }

    @Override public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }

}
