// Stand-in for Minecraft's MobEffect.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final MobEffectCategory category;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    public MobEffectCategory m_19483_() { return category; }
    /**
     * Empty here, unlike the game's poison and regeneration ticks.
     */
    public void m_6742_(LivingEntity entity, int amplifier) { }
    public boolean m_8093_() { return false; }
    public boolean m_6584_(int duration, int amplifier) { return false; }
}
