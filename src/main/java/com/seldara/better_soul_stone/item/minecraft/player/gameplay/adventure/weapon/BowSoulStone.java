/*
 * Gives arrow headshots double damage. The hit hook measures where an AbstractArrow struck a
 * living target and, above 75% of the target's height, stores an IsHeadshot flag in the arrow's
 * persistent data. The hurt hook reads that flag from the same arrow, doubles the damage and emits
 * particles. The arrow's data is the only state the two hooks share, so doubling needs the hit
 * hook to have marked that arrow.
 */
package com.seldara.better_soul_stone.item.minecraft.player.gameplay.adventure.weapon;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneOnProjectile;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

@SoulStoneItems(id = "bow_soul_stone", droppedBy = "minecraft:skeleton", chance = 0.1)
public class BowSoulStone extends BaseSoulStone implements ISoulStoneOnProjectile {

    @Override
    public void onProjectileHit(LivingEntity shooter, Projectile projectile, HitResult hitResult, ItemStack soulStone) {
        if (shooter.m_9236_().f_46443_) return;

        // Only entity hits on a LivingEntity are measured; block hits and non-living targets leave
        // the arrow unmarked.
        if (hitResult instanceof EntityHitResult entityHit && entityHit.m_82443_() instanceof LivingEntity target) {

            if (projectile instanceof AbstractArrow arrow) {
                // 利用箭相对目标脚底的高度占目标身高的比例来判定是否爆头
                double arrowRelY = arrow.m_20186_() - target.m_20186_();
                // Example: a target 1.8 tall hit 1.5 above its base gives 0.83, a headshot; at
                // 1.35 the ratio is exactly 0.75 and fails the strict check.
                double heightPercent = arrowRelY / target.m_20206_();

                // heightPercent > 0.75 代表击中头部区域
                if (heightPercent > 0.75) {
                    arrow.getPersistentData().m_128379_("IsHeadshot", true);
                }
            }
        }
    }

    @Override
    public float onProjectileHurt(LivingHurtEvent event, LivingEntity shooter, AbstractArrow arrow, ItemStack stack, float amount) {
        if (arrow.getPersistentData().m_128471_("IsHeadshot")) {
            if (event.getEntity().m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123797_,
                        event.getEntity().m_20185_(), event.getEntity().m_20188_(), event.getEntity().m_20189_(),
                        10, 0.2, 0.2, 0.2, 0.1);
            }
            // 爆头额外增加 100% 伤害
            return amount * 2.0f;
        }
        // Arrows without the flag pass the amount through unchanged.
        return amount;
    }
}
