/*
 * Gives the wearer an explosion on death and keeps an effect topped up while the stone is worn.
 * onDeath, on the server only, creates an explosion of power 5 at the dying entity's position,
 * with that entity as its source, no fire and no block damage. onTick, also on the server only,
 * reapplies one effect at amplifier 1 for 300 ticks whenever the effect is missing or has fewer
 * than 201 ticks left.
 */
package com.seldara.better_soul_stone.item.minecraft.world.entity.living.overworlds.overworld;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneOnDeath;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

@SoulStoneItems(
        id = "creeper_soul_stone",
        droppedBy = "minecraft:creeper"
)
public class CreeperSoulStone extends BaseSoulStone implements ISoulStoneOnDeath, ISoulStoneTick {
    /**
     * 死亡时触发逻辑
     */
    @Override
    public void onDeath(LivingEntity entity, DamageSource source, ItemStack soulStone) {
        // The client copy of the level returns here, so only the server creates the explosion.
        if (entity.m_9236_().f_46443_) return;
        entity.m_9236_().m_254877_(entity,
                null, // 伤害来源：使用默认
                null, // 爆炸伤害计算器：使用默认
                entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                5.0F, // 爆炸威力（半径）
                false, // causesFire: 是否引燃周围方块，设为 false 避免过度火焰
                Level.ExplosionInteraction.NONE // 不破坏方块
        );
    }

    /**
     * 佩戴 Tick
     */
    @Override
    public void onTick(ItemStack soulStone, LivingEntity wearer, Level level) {
        // 服务端执行
        if (level.f_46443_) return;

        MobEffectInstance currentEffect = wearer.m_21124_(MobEffects.f_19596_);
        // With a 300-tick effect, the threshold renews it once about 100 ticks have passed: at 200
        // ticks remaining it is replaced, at 250 it is left alone. This avoids building and
        // applying a new instance on every tick.
        if (currentEffect == null || currentEffect.m_19557_() < 201) {
            wearer.m_7292_(new MobEffectInstance(
                    MobEffects.f_19596_, // 效果类型
                    300, // 持续时间（15 秒，Tick 数 = 15 * 20）
                    1, // 等级 1（效果等级从 0 开始，1 表示“等级2”）
                    false, // 环境效果：环境源生成的效果，false 表示不视为环境效果
                    false, // 显示粒子：false 表示隐藏粒子，true 表示显示粒子
                    true  // 显示图标：true 表示在状态栏显示图标
            ));
        }
    }
}
