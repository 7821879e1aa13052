/*
 * On the active key, kills every attackable living entity near the player whose health is below
 * the player's own, on the server only.
 */
package com.seldara.better_soul_stone.item.minecraft.player.destruction.kill;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneActiveKey;

import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

@SoulStoneItems(id = "kill_soul_stone")
public class KillSoulStone extends BaseSoulStone implements ISoulStoneActiveKey {

    @Override
    public void onActiveKeyPressed(ItemStack stack, Player player) {
        if (player.level().isClientSide) return;

        float playerHealth = player.getHealth();
        double radius = 10.0;

        // Grows the player's box by 10 on each axis, so the search area is a box and its corners
        // reach farther than 10 blocks.
        AABB scanRange = player.getBoundingBox().inflate(radius, radius, radius);

        List<LivingEntity> targets = player.level().getEntitiesOfClass(LivingEntity.class, scanRange);
        DamageSource source = player.level().damageSources().playerAttack(player);

        for (LivingEntity target : targets) {
            // The comparison is strict: with the player at 20 health, a target at 20 is skipped,
            // while one at 19.5 is hurt by the largest float amount.
            if (target != player && target.isAttackable() && target.getHealth() < playerHealth) {
                target.hurt(source, Float.MAX_VALUE);
            }
        }
    }
}
