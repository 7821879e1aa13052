/*
 * Keeps a process-wide registry of protected block positions, grouped by dimension id. protect and
 * unprotect key each level by m_46472_().m_135782_() and store each position as the long from
 * m_121878_. isProtected is given that id directly. Both writes ignore null arguments and levels
 * whose f_46443_ is set.
 */
package com.seldara.better_soul_stone.util;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public final class BlockSoulStoneProtection {

    /**
     * Each value is a concurrent key set created on the first protect in that dimension. Removing
     * its last position leaves an empty set under the key instead of dropping the key.
     */
    private static final Map<ResourceLocation, Set<Long>> PROTECTED_BLOCKS = new ConcurrentHashMap<>();

    private BlockSoulStoneProtection() {
    }

    public static void protect(Level level, BlockPos pos) {
        if (level == null || pos == null || level.f_46443_)
            return;

        PROTECTED_BLOCKS
                .computeIfAbsent(level.m_46472_().m_135782_(), ignored -> ConcurrentHashMap.newKeySet())
                .add(pos.m_121878_());
    }

    public static void unprotect(Level level, BlockPos pos) {
        if (level == null || pos == null || level.f_46443_)
            return;

        Set<Long> positions = PROTECTED_BLOCKS.get(level.m_46472_().m_135782_());
        if (positions != null) {
            positions.remove(pos.m_121878_());
        }
    }

    /**
     * Null arguments or a dimension never protected give false rather than an exception.
     */
    public static boolean isProtected(ResourceLocation dimensionLocation, BlockPos pos) {
        if (dimensionLocation == null || pos == null)
            return false;

        Set<Long> positions = PROTECTED_BLOCKS.get(dimensionLocation);
        return positions != null && positions.contains(pos.m_121878_());
    }

    /**
     * Drops every position in that dimension at once, and a later protect there starts a new set.
     * ConcurrentHashMap.remove throws on a null key.
     */
    public static void clearDimension(ResourceLocation dimensionLocation) {
        PROTECTED_BLOCKS.remove(dimensionLocation);
    }
}
