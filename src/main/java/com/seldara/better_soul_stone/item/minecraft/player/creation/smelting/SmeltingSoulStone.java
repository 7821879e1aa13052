/*
 * Tracks an "is_amaterasu" flag in an entity's persistent data. A hit sets the flag to true, calls
 * m_7311_(40) on the target and syncs the flag to clients with a SyncAmaterasuPacket.
 * Right-clicking a living entity sets the flag to false, calls m_20095_ and m_7311_(0), and syncs
 * false. The parentIds in the annotation list four other soul stone ids.
 */
package com.seldara.better_soul_stone.item.minecraft.player.creation.smelting;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.network.BetterSoulStoneSyncing;
import com.seldara.better_soul_stone.network.packet.SyncAmaterasuPacket;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneHit;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneRightClick;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.network.PacketDistributor;

@SoulStoneItems(
        id = "smelting_soul_stone",
        parentIds = {
                "fuel_soul_stone",
                "furnace_soul_stone",
                "ingots_soul_stone",
                "campfire_soul_stone"
        }
)
public class SmeltingSoulStone extends BaseSoulStone implements ISoulStoneHit,ISoulStoneRightClick {

    @Override
    public void afterHit(LivingDamageEvent event, LivingEntity attacker, LivingEntity target, ItemStack stack){
        // A null target ends the hit handler before any data or packet is touched.
        if(target == null) return;
        CompoundTag nbt = target.getPersistentData();
        nbt.m_128379_("is_amaterasu",true);
        // TRACKING_ENTITY_AND_SELF reaches players tracking the target and the target itself when it
        // is a player.
        BetterSoulStoneSyncing.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> target), new SyncAmaterasuPacket(target.m_19879_(), true));
        target.m_7311_(40);

    }
    @Override
    public void onRightClickEntity(PlayerInteractEvent.EntityInteract event, Player player, Entity target, ItemStack stack){
        // Non-living entities are skipped, which matches the hit path, since that path only ever
        // marks a LivingEntity.
        if (!(target instanceof LivingEntity)) return;
        CompoundTag nbt = target.getPersistentData();
        // Writing false, rather than removing the key, leaves the entry present with a false
        // value.
        nbt.m_128379_("is_amaterasu", false);
        target.m_20095_();
        target.m_7311_(0);

        // 通知客户端更新
        BetterSoulStoneSyncing.CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> target),
                new SyncAmaterasuPacket(target.m_19879_(), false)
        );
        target.m_20095_();
        target.m_7311_(0);
    }
}
