/*
 * Soul stone capability supplying fortune and looting levels, without a stack parameter.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

public interface ISoulStoneLootLevelProvider extends ISoulStoneCapability {
    int getFortuneLevel();
    int getLootingLevel();

}
