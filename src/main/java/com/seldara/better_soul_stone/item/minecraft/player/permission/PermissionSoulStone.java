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
    private static final String TAG_WAS_OPERATOR = "better_soul_stone.WasOperator";

    @Override
    public void onEquip(LivingEntity wearer, ItemStack soulStone) {
        // Only acts on the server and only for player wearers; other entities are ignored. When
        // the server lookup returns null, nothing changes.
        if (!wearer.m_9236_().f_46443_ && wearer instanceof ServerPlayer player) {
            MinecraftServer server = player.m_20194_();
            if (server != null) {
                // An operator from before is marked, so that taking the stone off leaves the status.
                if (server.m_6846_().m_11303_(player.m_36316_())) player.getPersistentData().m_128379_(TAG_WAS_OPERATOR, true);
                else server.m_6846_().m_5749_(player.m_36316_());
            }
        }
    }

    @Override
    public void onUnequip(LivingEntity wearer, ItemStack soulStone) {
        if (!wearer.m_9236_().f_46443_ && wearer instanceof ServerPlayer player) {
            MinecraftServer server = player.m_20194_();
            if (server != null) {
                // Uses the paired call on the same profile as onEquip, so equip and unequip act on
                // one player entry. Only the status that onEquip gave is taken away.
                if (!player.getPersistentData().m_128471_(TAG_WAS_OPERATOR)) server.m_6846_().m_5750_(player.m_36316_());
                player.getPersistentData().m_128473_(TAG_WAS_OPERATOR);
            }
        }
    }

    @Override
    public String getSoulStoneType() {
        return "permission";
    }
}
