// Stand-in for Minecraft's Projectile.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) { this.owner = owner; }
    public Entity m_19749_() { return owner; }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        // inaccuracy is ignored, whereas the game adds random spread scaled by it; no rotation is
        // set either.
        m_20256_(new Vec3(x, y, z).m_82541_().m_82490_(velocity));
    }

    /**
     * zRot is ignored, and the shooter's own motion is not added to the projectile, unlike the
     * game.
     */
    public void m_37251_(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        Vec3 dir = Vec3.m_82498_(xRot, yRot);
        m_6686_(dir.x, dir.y, dir.z, velocity, inaccuracy);
    }

    protected boolean m_5603_(Entity target) { return target != owner && target instanceof LivingEntity && target.m_6084_(); }

    // One step of flight: the first block or entity on the way is hit, then the projectile moves on.
    protected void move(double gravity) {
        Vec3 from = m_20182_(), to = from.m_82549_(m_20184_());
        HitResult hit = null;
        if (!f_19794_) {
            BlockHitResult block = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            if (block.m_6662_() != HitResult.Type.MISS) {
                hit = block;
                to = block.m_82450_();
            }
        }
        EntityHitResult entity = ProjectileUtil.m_37304_(m_9236_(), this, from, to, m_20191_().m_82369_(m_20184_()).m_82400_(1.0), this::m_5603_);
        if (entity != null) hit = entity;
        if (hit != null && !MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit))) m_6532_(hit);
        if (m_213877_()) return;
        m_6034_(from.x + m_20184_().x, from.y + m_20184_().y, from.z + m_20184_().z);
        m_20256_(m_20184_().m_82490_(0.99));
        if (!m_20068_()) m_20256_(m_20184_().m_82520_(0, -gravity, 0));
    }

    protected void m_6532_(HitResult hit) {
        if (hit instanceof EntityHitResult e) m_5790_(e);
        else if (hit instanceof BlockHitResult b) m_8060_(b);
    }

    public void m_5790_(EntityHitResult hit) { }
    protected void m_8060_(BlockHitResult hit) { }

    @Override protected void m_8097_() { }
    @Override protected void m_7378_(CompoundTag tag) { }
    @Override protected void m_7380_(CompoundTag tag) { }
    /**
     * Null here, whereas the game returns a spawn packet.
     */
    @Override public Packet<ClientGamePacketListener> m_5654_() { return null; }
}
