/*
 * Replaces a block the holder points at with another block taken from a fixed lookup table, and
 * marks the change with particles. onHoverBlock reads the hovered position from the hit result and
 * looks up the block there in TRANSFORMATION_MAP. It writes the mapped block's state back at that
 * position and emits three particle bursts centred on it. The annotation gives this item's id, the
 * ids of nine parent items and a scale of 1.5.
 */
package com.seldara.better_soul_stone.item.minecraft.player.creation.smelting.ingots;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneHover;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

@SoulStoneItems(
        id = "ingots_soul_stone",
        parentIds = {"iron_soul_stone",
                "gold_soul_stone",
                "copper_soul_stone",
                "diamond_soul_stone",
                "coal_soul_stone",
                "emerald_soul_stone",
                "lapis_soul_stone",
                "redstone_soul_stone",
                "debris_soul_stone"},
        scale = 1.5f
)
public class IngotsSoulStone extends BaseSoulStone implements ISoulStoneHover {

    // Maps each source block to the block it becomes, filled by sixteen put calls in the static
    // block, two keys per target. Blocks that are not keys are left untouched by onHoverBlock.
    // Because it is a HashMap keyed on block instances, a later put with an existing key would
    // replace the earlier target.
    private static final Map<Block, Block> TRANSFORMATION_MAP = new HashMap<>();
    static {
        // Iron
        TRANSFORMATION_MAP.put(Blocks.f_49996_, Blocks.f_50075_);
        TRANSFORMATION_MAP.put(Blocks.f_152468_, Blocks.f_50075_);
        // Gold
        TRANSFORMATION_MAP.put(Blocks.f_49995_, Blocks.f_50074_);
        TRANSFORMATION_MAP.put(Blocks.f_152467_, Blocks.f_50074_);
        // Copper
        TRANSFORMATION_MAP.put(Blocks.f_152505_, Blocks.f_152504_);
        TRANSFORMATION_MAP.put(Blocks.f_152506_, Blocks.f_152504_);
        // Diamond
        TRANSFORMATION_MAP.put(Blocks.f_50089_, Blocks.f_50090_);
        TRANSFORMATION_MAP.put(Blocks.f_152474_, Blocks.f_50090_);
        // Emerald
        TRANSFORMATION_MAP.put(Blocks.f_50264_, Blocks.f_50268_);
        TRANSFORMATION_MAP.put(Blocks.f_152479_, Blocks.f_50268_);
        // Coal
        TRANSFORMATION_MAP.put(Blocks.f_49997_, Blocks.f_50353_);
        TRANSFORMATION_MAP.put(Blocks.f_152469_, Blocks.f_50353_);
        // Lapis
        TRANSFORMATION_MAP.put(Blocks.f_50059_, Blocks.f_50060_);
        TRANSFORMATION_MAP.put(Blocks.f_152472_, Blocks.f_50060_);
        // Redstone
        TRANSFORMATION_MAP.put(Blocks.f_50173_, Blocks.f_50330_);
        TRANSFORMATION_MAP.put(Blocks.f_152473_, Blocks.f_50330_);
    }

    @Override
    public void onHoverBlock(Player player, BlockHitResult result, ItemStack stack) {
        Level level = player.m_9236_();
        // Returns before reading anything when level.f_46443_ is set or isOnCooldown reports true,
        // so in those cases neither the block nor any particles change.
        if (level.f_46443_ || isOnCooldown(player, stack)) return;
        BlockPos pos = result.m_82425_();
        BlockState state = level.m_8055_(pos);
        Block targetBlock = state.m_60734_();

        // Only blocks present as keys are changed; since every value put into the map is a block,
        // the following get never yields null here.
        if (TRANSFORMATION_MAP.containsKey(targetBlock)) {
            Block resultBlock = TRANSFORMATION_MAP.get(targetBlock);
            // Writes the mapped block's default state, so no property of the old block state is
            // carried over.
            level.m_7731_(pos, resultBlock.m_49966_(), 3);
            
            // The cast assumes the level reaching this point is a ServerLevel; any other Level
            // subtype would throw ClassCastException here.
            ServerLevel sLevel = (ServerLevel) level;
            // Adding 0.5 to each integer coordinate centres the effects in the block: a block at
            // 10, 64, -3 gives 10.5, 64.5, -2.5.
            double x = pos.m_123341_() + 0.5;
            double y = pos.m_123342_() + 0.5;
            double z = pos.m_123343_() + 0.5;
            sLevel.m_8767_(ParticleTypes.f_123744_, x, y, z, 20, 0.3D, 0.3D, 0.3D, 0.05D);
            // This burst sits half a block higher than the other two; for the block at y 64 that
            // is 65.0, its top face.
            sLevel.m_8767_(ParticleTypes.f_123755_, x, y + 0.5, z, 5, 0.2D, 0.2D, 0.2D, 0.02);
            sLevel.m_8767_(ParticleTypes.f_123756_, x, y, z, 3, 0.4D, 0.4D, 0.4D, 0.1D);
        }
    }
}
