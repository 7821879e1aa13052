// Stand-in for Forge's MobEffectEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public abstract class MobEffectEvent extends LivingEvent {
    protected final MobEffectInstance effectInstance;

    protected MobEffectEvent(LivingEntity entity, MobEffectInstance effectInstance) {
        super(entity);
        this.effectInstance = effectInstance;
    }

    public MobEffectInstance getEffectInstance() { return effectInstance; }

    public static class Applicable extends MobEffectEvent {
        public Applicable(LivingEntity entity, MobEffectInstance effect) { super(entity, effect); }
    }

    public static class Added extends MobEffectEvent {
        /**
         * Unlike Forge, there is no getOldEffectInstance, so oldEffect cannot be read.
         */
        private final MobEffectInstance oldEffect;

        public Added(LivingEntity entity, MobEffectInstance oldEffect, MobEffectInstance newEffect) {
            super(entity, newEffect);
            this.oldEffect = oldEffect;
        }

    }
}
