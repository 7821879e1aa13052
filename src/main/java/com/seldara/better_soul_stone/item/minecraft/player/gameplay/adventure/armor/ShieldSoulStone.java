/*
 * Soul stone that reacts to attacks on its wearer, on the server only. When it is off its 100-tick
 * cooldown and the attacker is in front, it either reflects a projectile or plays a block sound.
 * Either way it then starts the cooldown and returns false. isDamageFromFront decides facing with
 * a dot product. reflectProjectile reverses and doubles the projectile's velocity, re-aims its
 * rotation and passes the wearer to m_5602_. Every early exit returns true.
 */
package com.seldara.better_soul_stone.item.minecraft.player.gameplay.adventure.armor;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneOnAttacked;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

/**
 * 功能：抵挡来自前方的攻击，并将前方射来的弹射物反弹回去
 */
@SoulStoneItems(id = "shield_soul_stone")
public class ShieldSoulStone extends BaseSoulStone implements ISoulStoneOnAttacked {

    @Override
    public String getAbilityId() {
        return "projectile_reflection";
    }

    @Override
    public int getCooldownTicks() {
        return 100; // 5 秒 * 20 ticks = 100 ticks
    }

    /**
     * The checks run in order: client side, then cooldown, then direction. So a hit from behind
     * neither reflects nor starts the cooldown.
     */
    @Override
    public boolean onAttacked(LivingAttackEvent event, LivingEntity wearer, Entity attacker, ItemStack soulStoneStack) {
        // 仅在逻辑端执行
        if (wearer.m_9236_().f_46443_) return true;
        if (isOnCooldown(wearer, soulStoneStack)) return true;
        if (!isDamageFromFront(event, wearer)) return true;

        Entity source = event.getSource().m_7640_();
        if (source instanceof Projectile projectile) {
            // 反射逻辑
            reflectProjectile(projectile, wearer);

            // 设置冷却
            setCooldown(wearer, soulStoneStack);

            // 取消攻击
            return false;
        }
        // Frontal hits that are not projectiles come here. They play the sound at pitch 0.8, lower
        // than the 1.5 used for reflection, and still start the cooldown.
        wearer.m_9236_().m_6263_(null, wearer.m_20185_(), wearer.m_20186_(), wearer.m_20189_(), SoundEvents.f_12346_, SoundSource.PLAYERS, 1.0F, 0.8F);
        setCooldown(wearer, soulStoneStack);
        return false;
    }

    /**
     * The attacker is taken from m_7640_, or from m_7639_ when that is null. If both are null, the
     * hit counts as not frontal. A positive dot product means the attacker is within 90 degrees of
     * the look vector. For example, look (0,0,1) with direction (1,0,1)/√2 gives 0.707, which is
     * frontal. Direction (0,0,-1) gives -1, which is not.
     */
    private boolean isDamageFromFront(LivingAttackEvent event, LivingEntity wearer) {
        Entity attacker = event.getSource().m_7640_();
        if (attacker == null) attacker = event.getSource().m_7639_();

        if (attacker != null) {
            Vec3 wearerLook = wearer.m_20252_(1.0f);
            Vec3 attackerPos = attacker.m_20182_();
            Vec3 wearerPos = wearer.m_20182_();
            Vec3 directionToAttacker = attackerPos.m_82546_(wearerPos).m_82541_();
            double dotProduct = wearerLook.m_82526_(directionToAttacker);
            return dotProduct > 0;
        }
        return false;
    }

    private void reflectProjectile(Projectile projectile, LivingEntity shooter) {
        Vec3 originalDelta = projectile.m_20184_();
        // Multiplying by -2.0 reverses the direction and doubles the speed, so (0.5, -0.1, 1.0)
        // becomes (-1.0, 0.2, -2.0).
        Vec3 reflectedDelta = originalDelta.m_82490_(-2.0);

        projectile.m_20256_(reflectedDelta);

        double horizontalDistance = Math.sqrt((reflectedDelta.f_82479_ * reflectedDelta.f_82479_) + (reflectedDelta.f_82481_ * reflectedDelta.f_82481_));
        // Yaw comes from atan2(x, z) and pitch from atan2(y, horizontal), both in degrees. In the
        // example, horizontal is √5 ≈ 2.236, yaw is about -153.4° and pitch is about 5.1°.
        projectile.m_146922_((float) (Math.atan2(reflectedDelta.f_82479_, reflectedDelta.f_82481_) * (180D / Math.PI)));
        projectile.m_146926_((float) (Math.atan2(reflectedDelta.f_82480_, horizontalDistance) * (180D / Math.PI)));

        projectile.m_5602_(shooter);
        projectile.f_19812_ = true;
        projectile.f_19864_ = true;

        shooter.m_9236_().m_6263_(null, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), SoundEvents.f_12346_, SoundSource.PLAYERS, 1.0F, 1.5F);
    }
}
