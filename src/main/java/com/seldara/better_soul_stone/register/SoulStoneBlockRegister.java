/*
 * Declares three ore blocks, each built from the properties of a vanilla block through m_60926_
 * followed by m_60999_. Each block also gets a BlockItem under the same id. Both deferred
 * registers use the better_soul_stone namespace and must each be attached to the mod bus for the
 * blocks and their items to be registered.
 */
package com.seldara.better_soul_stone.register;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SoulStoneBlockRegister {
    /**
     * BLOCKS and BLOCK_ITEMS are declared before the ore fields, because static initializers run
     * top to bottom and registerBlock uses both registers.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "better_soul_stone");
    public static final DeferredRegister<Item> BLOCK_ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "better_soul_stone");

    public static final RegistryObject<Block> SOUL_STONE_ORE = registerBlock(
            "soul_stone_ore",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_49996_).m_60999_())
    );

    public static final RegistryObject<Block> NETHER_SOUL_STONE_ORE = registerBlock(
            "nether_soul_stone_ore",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50331_).m_60999_())
    );

    public static final RegistryObject<Block> END_SOUL_STONE_ORE = registerBlock(
            "end_soul_stone_ore",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50259_).m_60999_())
    );

    // Registers the block together with a matching block item under the same id
    private static RegistryObject<Block> registerBlock(String id, Supplier<Block> blockSupplier) {
        RegistryObject<Block> block = BLOCKS.register(id, blockSupplier);
        // block.get() is called inside the item supplier, so it runs only when items are
        // registered, after the block exists. Calling it outside the supplier would run before the
        // block is registered.
        BLOCK_ITEMS.register(id, () -> new BlockItem(block.get(), new Item.Properties()));
        return block;
    }
}
