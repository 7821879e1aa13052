/*
 * Cuts the bearer's incoming damage to a fifth while it is still horizontally, and leaves the
 * damage unchanged while it moves.
 */
package com.seldara.better_soul_stone.item.minecraft.world.entity.living.ends.end;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneLivingHurt;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

@SoulStoneItems(
        id = "shulker_soul_stone",
        droppedBy = "minecraft:shulker"
)
public class ShulkerSoulStone extends BaseSoulStone implements ISoulStoneLivingHurt {

    @Override
    public float livingHurt(LivingHurtEvent event, LivingEntity wearer, DamageSource damageSource, float amount, ItemStack soulStone) {
        Vec3 movement = wearer.m_20184_();
        // Only X and Z count, so moving straight up or down still counts as standing. The squared
        // speed must exceed 0.01, which is a horizontal speed over 0.1. Example: 10 damage at
        // motion (0.05, -0.5, 0.05) gives 0.005, so only 2 is taken.
        boolean isMoving = (movement.f_82479_ * movement.f_82479_ + movement.f_82481_ * movement.f_82481_) > 0.01;

        return isMoving ? amount : amount * 0.2f;

    }
}
