/*
 * Declares the player soul stone, registered through SoulStoneItems with nine parent stone ids and
 * otherwise inheriting BaseSoulStone behaviour.
 */
package com.seldara.better_soul_stone.item.minecraft.player;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;

@SoulStoneItems(
        id = "player_soul_stone",
        parentIds = {
                "attributes_soul_stone", "bond_soul_stone", "creation_soul_stone", "destruction_soul_stone",
                "ego_soul_stone", "gamemode_soul_stone", "gameplay_soul_stone", "memory_soul_stone", "permission_soul_stone"
        }
)
public class PlayerSoulStone extends BaseSoulStone {
    @Override
    public String getSoulStoneType() {
        // The type string is fixed at "better" and does not depend on the stack or the wearer.
        return "better";
    }
}
