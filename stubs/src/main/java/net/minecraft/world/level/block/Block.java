// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private final Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();
    private BlockState defaultState;
    ItemLike dropItem;
    boolean fortune;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public BlockState m_49966_() {
        if (defaultState == null) defaultState = new BlockState(this, new LinkedHashMap<>(defaults), new HashMap<>());
        return defaultState;
    }

    public BlockState defaultBlockState() { return m_49966_(); }
    public Item m_5456_() { return Item.m_41439_(this); }
    public Item asItem() { return m_5456_(); }
    public boolean requiresTool() { return requiresCorrectToolForDrops; }
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }
    public boolean fortuneApplies() { return fortune; }
    public ItemStack drop() { return new ItemStack(dropItem != null ? dropItem : this); }

    <T extends Comparable<T>> Block with(Property<T> p, T value) {
        defaults.put(p, value);
        return this;
    }

    public static Block m_49814_(Item item) { return item instanceof net.minecraft.world.item.BlockItem b ? b.m_40614_() : Blocks.f_50016_; }
    public static Block byItem(Item item) { return m_49814_(item); }

    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // Spawns at the block's centre here, without the game's drop gamerule check, random offset
        // or pickup delay.
        if (level.f_46443_ || stack.m_41619_()) return;
        level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
    }

    @Override public String toString() { return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}"; }
}
