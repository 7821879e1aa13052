/*
 * A harmful dark-grey effect that, on every tick while active, clears the holder's horizontal
 * motion and any upward speed, keeping only a downward vertical speed.
 */
package com.seldara.better_soul_stone.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class StopTimeEffect extends MobEffect {
    public StopTimeEffect() {
        // 参数：效果类别，颜色（十六进制）
        super(MobEffectCategory.HARMFUL, 0x333333);
    }

    /**
     * Example: motion (0.3, 0.42, -0.1) becomes (0, 0, 0), while motion (0.3, -0.2, 0.1) becomes
     * (0, -0.2, 0), so the entity can still drop.
     */
    @Override
    public void m_6742_(LivingEntity pLivingEntity, int pAmplifier) {
        // 水平面速度必须为 0，实现冻结在空中（只保留向下的速度）
        pLivingEntity.m_20334_(0, pLivingEntity.m_20184_().f_82480_ < 0 ? pLivingEntity.m_20184_().f_82480_ : 0, 0);
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        // 每 tick 都更新，以确保静止
        return true;
    }
}
