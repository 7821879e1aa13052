/*
 * Defines a thrown projectile that, when it hits something on the server, sends entity event 3,
 * deals 6.0 damage to each LivingEntity in its box grown by 3 except its m_19749_ entity, and then
 * discards itself.
 */
package com.seldara.better_soul_stone.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.NotNull;

public class SoulTearProjectileEntity extends ThrowableItemProjectile {
    public SoulTearProjectileEntity(EntityType<? extends SoulTearProjectileEntity> entityType, Level level) { super(entityType, level); }

    @Override protected @NotNull Item m_7881_() { return Items.f_42586_; }

    @Override protected void m_6532_(HitResult hitResult) {
        super.m_6532_(hitResult);
        if (!m_9236_().f_46443_) {
            this.m_9236_().m_7605_(this, (byte)3); // 粒子特效
            float damage = 6.0f;
            this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(3.0D)).forEach(target -> {
                // When m_19749_ returns null, the check never matches, so every entity in range is
                // hit.
                if (target != this.m_19749_()) {
                    target.m_6469_(this.m_9236_().m_269111_().m_269104_(this, this.m_19749_()), damage);
                }
            });
            this.m_146870_();
        }
    }
}
