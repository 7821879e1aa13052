/*
 * Supplies a damage multiplier for the wearer's attacks. onMultiplierDamage returns 1.05 when the
 * victim carries one specific effect and 1.0 otherwise, so a hit of 10 becomes 10.5 only against
 * an affected target.
 */
package com.seldara.better_soul_stone.item.minecraft.world.entity.living.overworlds.overworld;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneDamage;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

@SoulStoneItems(
        id = "cave_spider_soul_stone",
        droppedBy = "minecraft:cave_spider"
)
public class CaveSpiderSoulStone extends BaseSoulStone implements ISoulStoneDamage {
    /**
     * 乘算:
     * 1.目标中毒时造成的伤害乘 1.05
     */
    @Override
    public float onMultiplierDamage(LivingHurtEvent event, LivingEntity attacker, LivingEntity victim,
                                    DamageSource source, float amount, ItemStack soulStone) {
        // A null victim falls through to the neutral value instead of throwing.
        if (victim != null && victim.m_21023_(MobEffects.f_19614_)) {
            return 1.05f;
        }
        // 1.0 is the identity factor, so multiplying by it leaves the damage unchanged.
        return 1.0f;
    }
}
