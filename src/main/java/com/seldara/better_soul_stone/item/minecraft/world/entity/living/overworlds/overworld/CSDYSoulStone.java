package com.seldara.better_soul_stone.item.minecraft.world.entity.living.overworlds.overworld;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneScreenIntercept;

import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Dropped by a Warden killed bare-handed (SpecialSoulStoneDrops). While worn it vetoes the pause
 * screen, and SoulStoneClientEvents plays SplitPauseScreen in its place; every other screen opens.
 */
@SoulStoneItems(id = "csdy_soul_stone")
public class CSDYSoulStone extends BaseSoulStone implements ISoulStoneScreenIntercept {
    @Override
    public boolean onScreenOpening(Player player, Screen screen, ItemStack soulStone) {
        return screen instanceof PauseScreen;
    }
}
