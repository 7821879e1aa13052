/*
 * Applies a MobEffects.f_19605_ effect to the holder, but only where level.f_46443_ is false and
 * only when entity.f_19797_ is a multiple of 40. The effect lasts 100 ticks at amplifier 0, with
 * both of its boolean flags false.
 */
package com.seldara.better_soul_stone.item.minecraft.player.creation.smelting.campfire;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

@SoulStoneItems(
        id = "campfire_soul_stone"
)
public class CampfireSoulStone extends BaseSoulStone implements ISoulStoneTick {

    @Override
    public void onTick(ItemStack stack, LivingEntity entity, Level level) {
        if (!level.f_46443_) {
            // Example: at f_19797_ 80 the effect is applied, and from 81 through 119 it is not;
            // because 100 outlasts the gap of 40, each renewal lands with 60 ticks still left.
            if (entity.f_19797_ % 40 == 0) {
                entity.m_7292_(new MobEffectInstance(
                        MobEffects.f_19605_,
                        100,
                        0,
                        false,
                        false
                ));
            }
        }
    }
}
