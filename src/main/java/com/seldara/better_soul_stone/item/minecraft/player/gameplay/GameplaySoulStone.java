/*
 * Supreme soul stone whose only behaviour of its own is reporting the type "gameplay".
 */
package com.seldara.better_soul_stone.item.minecraft.player.gameplay;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSupremeSoulStone;

@SoulStoneItems(id = "gameplay_soul_stone")
public class GameplaySoulStone extends BaseSupremeSoulStone {

    @Override
    public String getSoulStoneType() {
        return "gameplay";
    }

}
