/*
 * Reports a fixed level of 3 for both fortune and looting through ISoulStoneLootLevelProvider,
 * with no dependence on wearer, stack or world state.
 */
package com.seldara.better_soul_stone.item.minecraft.player.creation.smelting.ingots.ingot;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneLootLevelProvider;

@SoulStoneItems(id = "lapis_soul_stone")
public class LapisSoulStone extends BaseSoulStone implements ISoulStoneLootLevelProvider {

    @Override
    public int getFortuneLevel() {
        return 3;
    }

    @Override
    public int getLootingLevel() {
        return 3;
    }
}
