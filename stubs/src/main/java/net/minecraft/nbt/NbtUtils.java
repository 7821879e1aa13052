// Stand-in for Minecraft's NbtUtils.
package net.minecraft.nbt;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class NbtUtils {
    public static CompoundTag m_129202_(BlockState state) {
        CompoundTag tag = new CompoundTag();
        // Only Name is written and read back, as the block's default state; the game also stores
        // and restores Properties.
        tag.m_128359_("Name", String.valueOf(ForgeRegistries.BLOCKS.getKey(state.m_60734_())));
        return tag;
    }

    public static BlockState m_247651_(HolderLookup<Block> lookup, CompoundTag tag) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(tag.m_128461_("Name"))).m_49966_();
    }

    public static GameProfile m_129228_(CompoundTag tag) {
        return new GameProfile(tag.m_128441_("Id") ? tag.m_128342_("Id") : null, tag.m_128461_("Name"));
    }
}
