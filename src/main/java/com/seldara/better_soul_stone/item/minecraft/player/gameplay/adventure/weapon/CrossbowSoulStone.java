/*
 * Grants a single 1.5x damage multiplier on the first hit within three seconds after the wearer's
 * main hand item changes. The equipment hook records an expiry time and an armed flag per entity
 * UUID in two static maps shared by every instance. The damage hook checks both, clears the flag
 * and plays a sound when it fires.
 */
package com.seldara.better_soul_stone.item.minecraft.player.gameplay.adventure.weapon;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneDamage;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneEquipmentChange;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

@SoulStoneItems(id = "crossbow_soul_stone")
public class CrossbowSoulStone extends BaseSoulStone implements ISoulStoneEquipmentChange, ISoulStoneDamage {

    // 使用静态 Map 按实体 UUID 保存 Buff 状态
    private static final Map<UUID, Long> BUFF_EXPIRY = new HashMap<>();
    /**
     * Keyed by entity UUID, so one entity's buff never affects another's; a UUID absent from the
     * maps reads as unarmed with expiry 0.
     */
    private static final Map<UUID, Boolean> HAS_BUFF = new HashMap<>();
    private static final long BUFF_DURATION = 3000; // 3秒，单位毫秒

    @Override
    public void onMainHandChange(LivingEntity wearer, ItemStack from, ItemStack to) {
        UUID uuid = wearer.m_20148_();
        BUFF_EXPIRY.put(uuid, System.currentTimeMillis() + BUFF_DURATION);
        HAS_BUFF.put(uuid, true);
    }

    @Override
    public float onMultiplierDamage(LivingHurtEvent event, LivingEntity attacker, LivingEntity target, DamageSource source, float amount, ItemStack stack) {
        // 1 is the neutral multiplier, so these cases leave the damage unchanged.
        if (attacker == null || attacker.m_9236_().f_46443_) return 1.0f;

        UUID uuid = attacker.m_20148_();

        // Both conditions are needed: a change at 10000 ms sets expiry 13000, a hit at 12500
        // returns 1.5 and disarms, a second hit at 12800 returns 1.0, and a hit at exactly 13000
        // fails the strict comparison.
        if (HAS_BUFF.getOrDefault(uuid, false) && System.currentTimeMillis() < BUFF_EXPIRY.getOrDefault(uuid, 0L)) {
            HAS_BUFF.put(uuid, false); // 消耗 Buff

            attacker.m_9236_().m_6263_(null, attacker.m_20185_(), attacker.m_20186_(), attacker.m_20189_(),
                    SoundEvents.f_11847_, SoundSource.PLAYERS, 1.2f, 0.8f);

            return 1.5f; // 返回 1.5 倍基础伤害乘数 (加成 50% 伤害)
        }

        return 1.0f;
    }
}
