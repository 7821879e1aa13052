/*
 * Pulls the living entity the player looks at, within 25 units, toward the player when sneak is
 * double-clicked on the server. onDoubleClick filters key and side, asks getLookedAtEntity for a
 * target along the view line, then sets the target's velocity from the normalized offset, marks it
 * for syncing and plays a sound and particles.
 */
package com.seldara.better_soul_stone.item.minecraft.player.gameplay.adventure.weapon;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneDoubleClick;

import java.util.Optional;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

@SoulStoneItems(id = "fishing_rod_weapon_soul_stone")
public class FishingRodWeaponSoulStone extends BaseSoulStone implements ISoulStoneDoubleClick {

    private static final double HOOK_RANGE = 25.0;

    @Override
    public void onDoubleClick(ItemStack stack, Player player, String keyType) {
        // 仅在服务端处理，且只针对潜行键(sneak)双击
        if (player.m_9236_().f_46443_ || !"key.sneak".equals(keyType)) return;

        // 查找视线前方的单个生物
        Entity target = getLookedAtEntity(player, HOOK_RANGE);
        if (target instanceof LivingEntity livingTarget) {

            Vec3 playerPos = player.m_20182_();
            Vec3 targetPos = livingTarget.m_20182_();

            // 计算玩家指向目标的方向向量
            Vec3 motion = playerPos.m_82546_(targetPos);
            double distance = motion.m_82553_();

            // 目标已在身边时不再拉拽
            if (distance > 1.5) {
                // Because distances of 1.5 or less are skipped, the vector normalized here is
                // never near zero length.
                motion = motion.m_82541_(); // 归一化

                // 引入距离系数：这里我们将基础的拉力向量乘以一个倍率。
                // 让目标具有较强的x/z位移，并起到较小的抬升作用。
                double pullStrength = Math.min(1.2 + distance * 0.05, 2.5); // 限制最大力度
                // Strength grows 0.05 per unit from 1.2, e.g. distance 10 gives 1.7 and the 2.5
                // cap is reached at 26; the middle component uses a 0.2 factor plus 0.35, so from
                // a normalized value between -1 and 1 it stays between 0.15 and 0.55 and always
                // lifts.
                livingTarget.m_20334_(
                        motion.f_82479_ * pullStrength,
                        motion.f_82480_ * 0.2 + 0.35, // 明显的向上抛的效果
                        motion.f_82481_ * pullStrength
                );

                // 标记 hurtMarked，让服务端立即将速度同步给客户端
                livingTarget.f_19864_ = true;

                // 钩锁特效与声音反馈
                player.m_9236_().m_6263_(
                        null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11939_, SoundSource.PLAYERS, 1.0f, 1.2f
                );

                if (player.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(
                            ParticleTypes.f_123816_,
                            livingTarget.m_20185_(), livingTarget.m_20227_(0.5), livingTarget.m_20189_(),
                            15, 0.2, 0.2, 0.2, 0.1
                    );
                }
            }
        }
    }

    // 获取视线中的一个实体
    private Entity getLookedAtEntity(Player player, double range) {
        // Candidates come from the box aabb, must be LivingEntity and pass both flag checks; each
        // one's box, grown by m_6143_, is tested against the segment from eyePos to endPos.
        Vec3 eyePos = player.m_20299_(1.0F);
        Vec3 lookVec = player.m_20252_(1.0F);
        Vec3 endPos = eyePos.m_82549_(lookVec.m_82490_(range));
        AABB aabb = player.m_20191_().m_82369_(lookVec.m_82490_(range)).m_82400_(1.0D);

        Entity closestEntity = null;
        // minDistance starts at range, so intersections at or beyond range are ignored; with no
        // match the method returns null, which fails the LivingEntity check in onDoubleClick.
        double minDistance = range;

        for (Entity entity : player.m_9236_().m_6249_(player, aabb, e -> e instanceof LivingEntity && !e.m_5833_() && e.m_6087_())) {
            AABB entityBoundingBox = entity.m_20191_().m_82400_(entity.m_6143_());
            Optional<Vec3> hitResult = entityBoundingBox.m_82371_(eyePos, endPos);

            // 如果目标的碰撞箱包含了玩家的眼睛位置，直接锁定
            if (entityBoundingBox.m_82390_(eyePos)) {
                return entity;
            } else if (hitResult.isPresent()) {
                // 找到视线路径上距离最近的实体
                double distance = eyePos.m_82554_(hitResult.get());
                if (distance < minDistance) {
                    minDistance = distance;
                    closestEntity = entity;
                }
            }
        }
        return closestEntity;
    }
}
