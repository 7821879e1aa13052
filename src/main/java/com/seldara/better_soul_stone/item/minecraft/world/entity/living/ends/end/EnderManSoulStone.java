/*
 * Turns looking at a living entity into a damaging beam. On the server, every fifth tick while the
 * bearer hovers over another living entity, particles are traced from eye to eye at half-block
 * spacing when the curio slot is visible. The target then takes 1.5 damage from a source built
 * from the bearer. The target's hurt cooldown is zeroed first, so the hit still lands while the
 * target is in that cooldown.
 */
package com.seldara.better_soul_stone.item.minecraft.world.entity.living.ends.end;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneHover;
import com.seldara.better_soul_stone.util.SoulStoneUtil;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

@SoulStoneItems(
        id = "ender_man_soul_stone",
        droppedBy = "minecraft:enderman",
        chance = 0.01
)
public class EnderManSoulStone extends BaseSoulStone implements ISoulStoneHover {

    @Override
    public void onHoverEntity(LivingEntity soulStoneBearer, Entity targetEntity, ItemStack soulStone) {
        Level level = soulStoneBearer.m_9236_();

        // Particles are sent with the server level's method, and damage is dealt only there, so
        // the client returns here.
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        // Non-living targets and the bearer itself are skipped.
        if (!(targetEntity instanceof LivingEntity target) || targetEntity == soulStoneBearer) {
            return;
        }

        if (soulStoneBearer.f_19797_ % 5 != 0) {
            return;
        }

        Vec3 startPos = soulStoneBearer.m_20299_(1.0f);
        Vec3 endPos = target.m_20299_(1.0f);
        Vec3 laserVec = endPos.m_82546_(startPos);
        double distance = laserVec.m_82553_();

        // Example: eyes 6 blocks apart give 12 particles at step 0.5, placed from 0 to 5.5 blocks
        // along the line, so the last one stops short of the target's eye.
        int particleCount = (int) (distance * 2);
        Vec3 stepVec = laserVec.m_82541_().m_82490_(0.5);

        boolean visible = SoulStoneUtil.isCurioSlotVisible(soulStoneBearer, soulStone);

        if (visible) {
            for (int i = 0; i < particleCount; i++) {
                Vec3 currentStep = startPos.m_82549_(stepVec.m_82490_(i));
                serverLevel.m_8767_(
                        ParticleTypes.f_123799_,
                        currentStep.f_82479_,
                        currentStep.f_82480_,
                        currentStep.f_82481_,
                        1,
                        0.02, 0.02, 0.02,
                        0.01
                );
            }
        }

        // The cooldown is saved and set to 0 so that a hit every 5 ticks is not swallowed by the
        // invulnerability left from the previous one.
        int lastHurtResistantTime = target.f_19802_;
        target.f_19802_ = 0;

        boolean hurtSucceeded = target.m_6469_(soulStoneBearer.m_269291_().m_269104_(soulStoneBearer, soulStoneBearer), 1.5f);

        // The saved cooldown is put back only after a successful hit. When the hit fails, the
        // field stays at 0.
        if (hurtSucceeded) {
            target.f_19802_ = lastHurtResistantTime;
        }
    }
}
