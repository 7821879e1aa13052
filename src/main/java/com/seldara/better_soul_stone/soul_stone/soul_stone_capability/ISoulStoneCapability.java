package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

/**
 * Marker for every soul stone logic. SoulStoneManager hands each worn logic to the dispatchers of the
 * capability interfaces it implements.
 */
public interface ISoulStoneCapability {
}
