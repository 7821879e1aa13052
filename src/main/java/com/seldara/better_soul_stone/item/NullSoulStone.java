/*
 * Registers a soul stone under id null_soul_stone, with all behaviour inherited from
 * BaseSupremeSoulStone.
 */
package com.seldara.better_soul_stone.item;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSupremeSoulStone;

@SoulStoneItems(id = "null_soul_stone")
public class NullSoulStone extends BaseSupremeSoulStone {
}
