/*
 * On a double click whose keyType is "key.playerlist", sends an OpenWorkbenchPacket to the server
 * over BetterSoulStoneSyncing.CHANNEL; any other key type does nothing.
 */
package com.seldara.better_soul_stone.item.minecraft.player.creation.recipe;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.network.BetterSoulStoneSyncing;
import com.seldara.better_soul_stone.network.packet.OpenWorkbenchPacket;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneDoubleClick;

import java.util.Objects;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

@SoulStoneItems(
        id = "recipe_soul_stone"
)
public class RecipeSoulStone extends BaseSoulStone implements ISoulStoneDoubleClick {


    @Override
    public void onDoubleClick(ItemStack stack, Player player, String keyType) {
        // Objects.equals keeps a null keyType from throwing and treats it as a non-match.
        if (Objects.equals(keyType, "key.playerlist")) {
            BetterSoulStoneSyncing.CHANNEL.sendToServer(new OpenWorkbenchPacket());
        }
    }
}
