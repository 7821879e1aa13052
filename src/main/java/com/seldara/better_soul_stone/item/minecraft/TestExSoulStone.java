/*
 * Soul stone defined only by its registration annotation: its own id plus five parent ids, with
 * all behaviour inherited from BaseSoulStone.
 */
package com.seldara.better_soul_stone.item.minecraft;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;

@SoulStoneItems(
        id = "test_ex_soul_stone",
        parentIds = {
                "test_soul_stone",
                "marisa_soul_stone",
                "player_7_soul_stone",
                "diamond_soul_stone",
                "ingots_soul_stone",
        }
)
public class TestExSoulStone extends BaseSoulStone {
}
