/*
 * Declares a soul stone item that registers for the per-tick callback but does nothing in it;
 * unlike the other stones shown, it carries no SoulStoneItems annotation.
 */
package com.seldara.better_soul_stone.item.minecraft.player.destruction.death;

import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DeathSoulStone extends BaseSoulStone implements ISoulStoneTick {

    @Override
    public void onTick(ItemStack stack, LivingEntity entity, Level level) {

    }
}
