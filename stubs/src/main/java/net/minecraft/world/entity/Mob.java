// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        m_21204_().add(Attributes.f_22277_);
        m_21204_().add(Attributes.f_22281_);
        m_21204_().add(Attributes.f_22282_);
        // Runs in client levels too, while the game registers goals only on the server.
        m_8099_();
    }

    protected void m_8099_() { }
    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
}
