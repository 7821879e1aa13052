// Stand-in for Minecraft's AbstractArrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;
    private boolean crit;
    private boolean inGround;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    public void m_36781_(double damage) { baseDamage = damage; }
    public double m_36789_() { return baseDamage; }
    public void m_36762_(boolean crit) { this.crit = crit; }
    public boolean m_36792_() { return crit; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!inGround) move(0.05);
    }

    @Override
    public void m_5790_(EntityHitResult hit) {
        int damage = (int) Math.ceil(Math.max(m_20184_().m_82553_() * baseDamage, 0.0));
        // The game adds a random crit bonus of up to half the damage plus one, not a flat 1.
        if (crit) damage += 1;
        if (hit.m_82443_().m_6469_(m_269291_().m_269418_(this, m_19749_()), damage)) m_146870_();
    }

    @Override
    protected void m_8060_(BlockHitResult hit) {
        inGround = true;
        m_20256_(net.minecraft.world.phys.Vec3.f_82478_);
    }
}
