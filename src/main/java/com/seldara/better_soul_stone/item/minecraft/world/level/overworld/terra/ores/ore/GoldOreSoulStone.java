/*
 * Eat hook: when the eaten stack is Items.f_42410_, the eater gains MobEffects.f_19617_ at
 * amplifier 0 and MobEffects.f_19605_ at amplifier 1. Other foods add nothing.
 */
package com.seldara.better_soul_stone.item.minecraft.world.level.overworld.terra.ores.ore;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneOnEat;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * 吃下特定食物时获得额外的药水效果
 */
@SoulStoneItems(id = "gold_ore_soul_stone")
public class GoldOreSoulStone extends BaseSoulStone implements ISoulStoneOnEat {
    @Override
    public void onEat(LivingEntity entity, ItemStack foodStack, ItemStack soulStone) {
        if (foodStack.m_150930_(Items.f_42410_)) {
            // Durations are in ticks, so 2400 is 120 seconds and 100 is 5 seconds at 20 ticks per
            // second. Unlike the other hooks, this method makes no f_46443_ check.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 2400, 0));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 1));
        }
    }
}
