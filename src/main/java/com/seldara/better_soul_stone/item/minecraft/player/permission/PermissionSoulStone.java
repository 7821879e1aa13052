package com.seldara.better_soul_stone.item.minecraft.player.permission;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSupremeSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneEquipmentChange;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

@SoulStoneItems(id = "permission_soul_stone")
public class PermissionSoulStone extends BaseSupremeSoulStone implements ISoulStoneEquipmentChange {

    @Override
    public void onEquip(LivingEntity wearer, ItemStack soulStone) {
        // Only acts on the server and only for player wearers; other entities are ignored. When
        // the server lookup returns null, nothing changes.
        if (!wearer.m_9236_().f_46443_ && wearer instanceof ServerPlayer player) {
            MinecraftServer server = player.m_20194_();
            if (server != null) {
                server.m_6846_().m_5749_(player.m_36316_());
            }
        }
    }

    @Override
    public void onUnequip(LivingEntity wearer, ItemStack soulStone) {
        if (!wearer.m_9236_().f_46443_ && wearer instanceof ServerPlayer player) {
            MinecraftServer server = player.m_20194_();
            if (server != null) {
                // Uses the paired call on the same profile as onEquip, so equip and unequip act on
                // one player entry.
                server.m_6846_().m_5750_(player.m_36316_());
            }
        }
    }

    @Override
    public String getSoulStoneType() {
        return "permission";
    }
}
