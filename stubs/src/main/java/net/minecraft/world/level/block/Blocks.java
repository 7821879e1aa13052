// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class Blocks {
    public static final Block f_50016_ = register("air", false);
    public static final Block AIR = f_50016_;
    public static final Block f_50069_ = register("stone", true);
    public static final Block f_50222_ = register("stone_bricks", true);
    public static final Block f_50440_ = register("grass_block", false);
    public static final Block f_50493_ = register("dirt", false);
    public static final Block f_50546_ = register("coarse_dirt", false);
    public static final Block f_152481_ = register("rooted_dirt", false);
    public static final Block f_152549_ = register("dirt_path", false);
    public static final Block f_50093_ = register("farmland", false);
    public static final Block f_50259_ = register("end_stone", true);
    public static final Block f_50331_ = register("nether_quartz_ore", true);
    public static final Block f_152475_ = register("glow_lichen", false);
    public static final Block f_50091_ = register("crafting_table", false);
    public static final Block f_50094_ = register(new Block(BlockBehaviour.Properties.m_284310_().m_60999_()) {
        @Override public net.minecraft.world.level.block.entity.BlockEntity newBlockEntity(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {
            return new net.minecraft.world.level.block.entity.FurnaceBlockEntity(pos, state);
        }
    }, "furnace");
    /**
     * Only the power property is set here, at 0; the game's redstone wire also has four
     * side-connection properties.
     */
    public static final Block f_50088_ = register("redstone_wire", false).with(BlockStateProperties.f_61426_, 0);
    public static final Block f_49996_ = register("iron_ore", true);
    public static final Block f_152468_ = register("deepslate_iron_ore", true);
    public static final Block f_50075_ = register("iron_block", true);
    public static final Block f_49995_ = register("gold_ore", true);
    public static final Block f_152467_ = register("deepslate_gold_ore", true);
    public static final Block f_50074_ = register("gold_block", true);
    public static final Block f_152505_ = register("copper_ore", true);
    public static final Block f_152506_ = register("deepslate_copper_ore", true);
    public static final Block f_152504_ = register("copper_block", true);
    public static final Block f_50089_ = ore("diamond_ore", () -> Items.DIAMOND);
    public static final Block f_152474_ = ore("deepslate_diamond_ore", () -> Items.DIAMOND);
    public static final Block f_50090_ = register("diamond_block", true);
    public static final Block f_50264_ = ore("emerald_ore", () -> Items.f_42616_);
    public static final Block f_152479_ = ore("deepslate_emerald_ore", () -> Items.f_42616_);
    public static final Block f_50268_ = register("emerald_block", true);
    public static final Block f_49997_ = ore("coal_ore", () -> Items.f_42413_);
    public static final Block f_152469_ = ore("deepslate_coal_ore", () -> Items.f_42413_);
    public static final Block f_50353_ = register("coal_block", true);
    public static final Block f_50059_ = register("lapis_ore", true);
    public static final Block f_152472_ = register("deepslate_lapis_ore", true);
    public static final Block f_50060_ = register("lapis_block", true);
    public static final Block f_50173_ = register("redstone_ore", true);
    public static final Block f_152473_ = register("deepslate_redstone_ore", true);
    public static final Block f_50330_ = register("redstone_block", true);

    static {
        // Gives every registered block except air a BlockItem as the class loads; in the game,
        // block items are registered in Items, not in Blocks.
        for (Block block : ForgeRegistries.BLOCKS.getValues()) {
            if (block != f_50016_) ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).register(ForgeRegistries.BLOCKS.getKey(block), new BlockItem(block, new Item.Properties()));
        }
    }

    /**
     * Sets only the needs-tool flag; the game's blocks also carry hardness, sound and other
     * properties.
     */
    private static Block register(String name, boolean requiresTool) {
        BlockBehaviour.Properties p = BlockBehaviour.Properties.m_284310_();
        return register(new Block(requiresTool ? p.m_60999_() : p), name);
    }

    private static Block register(Block block, String name) {
        ((ForgeRegistry<Block>) ForgeRegistries.BLOCKS).register(new ResourceLocation(name), block);
        return block;
    }

    /**
     * The drop item and the Fortune flag are stored on the block here; in the game, ore drops come
     * from loot tables.
     */
    private static Block ore(String name, ItemLike drop) {
        Block block = register(name, true);
        block.dropItem = drop;
        block.fortune = true;
        return block;
    }
}
