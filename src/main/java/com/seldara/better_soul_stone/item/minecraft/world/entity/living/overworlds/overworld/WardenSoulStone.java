/*
 * Adds bonus damage equal to the average of two volume readings from SyncVolumePacket.VOLUMES, one
 * keyed by the attacker's UUID and one by the victim's.
 */
package com.seldara.better_soul_stone.item.minecraft.world.entity.living.overworlds.overworld;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.network.packet.SyncVolumePacket;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneDamage;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

@SoulStoneItems(
        id = "warden_soul_stone",
        droppedBy = "minecraft:warden",
        chance = 1.0f
)
public class WardenSoulStone extends BaseSoulStone implements ISoulStoneDamage {
    /**
     * 额外伤害
     */
    @Override
    public float onBonusDamage(LivingHurtEvent event, LivingEntity attacker, LivingEntity victim,
                               DamageSource source, float amount, ItemStack soulStone) {
        // An entity missing from the map counts as 0. If only the attacker has a volume of 0.8,
        // the bonus is 0.4; if neither is present, it is 0.
        float attackerVolume = SyncVolumePacket.VOLUMES.getOrDefault(attacker.m_20148_(), 0.0F);
        float targetVolume = SyncVolumePacket.VOLUMES.getOrDefault(victim.m_20148_(), 0.0F);
        // Averaging keeps the bonus between the two readings rather than adding them together.
        return (attackerVolume + targetVolume) / 2;
    }
}
