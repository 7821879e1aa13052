// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    private boolean removed;
    private boolean onGround;
    private boolean noGravity;
    private boolean inWater;
    private int remainingFireTicks;
    private CompoundTag persistentData;
    protected final SynchedEntityData f_19804_;
    public boolean f_19794_;
    public int f_19797_;
    public int f_19802_;
    public boolean f_19812_;
    public boolean f_19850_;
    public double f_19854_, f_19855_, f_19856_;
    public float f_19859_, f_19860_;
    public boolean f_19862_;
    public boolean f_19863_;
    public boolean f_19864_;
    public boolean hurtMarked;
    public float f_19789_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData();
        this.m_8097_();
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);
    public abstract Packet<ClientGamePacketListener> m_5654_();

    /**
     * Only counts fire down; the game's tick also deals fire damage and updates fluid state.
     */
    public void m_8119_() {
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public int m_19879_() { return id; }
    public int getId() { return id; }
    public void m_20234_(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public MinecraftServer m_20194_() { return level.m_7654_(); }
    public DamageSources m_269291_() { return level.m_269111_(); }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /**
     * Writes x, y and z as separate doubles, where the game writes a Pos list plus motion,
     * rotation, fire and more.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128347_("x", x);
        tag.m_128347_("y", y);
        tag.m_128347_("z", z);
        tag.m_128362_("UUID", uuid);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }

    public Component m_7755_() {
        net.minecraft.resources.ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(type);
        return Component.m_237115_(key == null ? "entity.unknown" : "entity." + key.m_135827_() + "." + key.m_135815_());
    }

    /**
     * No custom name is checked here, so the type name is always returned.
     */
    public Component m_5446_() { return m_7755_(); }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double m_20227_(double scale) { return y + m_20206_() * scale; }
    public double m_20188_() { return y + m_20192_(); }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public BlockPos blockPosition() { return m_20183_(); }
    public BlockPos m_20097_() { return BlockPos.m_274561_(x, y - 0.2, z); }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_20219_(Vec3 pos) { m_6034_(pos.x, pos.y, pos.z); }
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    /**
     * Moves by the full delta with no collision, unlike the game.
     */
    public void m_6478_(MoverType type, Vec3 delta) {
        m_6034_(x + delta.x, y + delta.y, z + delta.z);
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void m_20256_(Vec3 v) { deltaMovement = v; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
    public void setDeltaMovement(double x, double y, double z) { m_20334_(x, y, z); }

    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
        f_19812_ = true;
    }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }

    public float m_20205_() { return type.width(); }
    public float m_20206_() { return type.height(); }
    public float m_20192_() { return m_20206_() * 0.85F; }

    public AABB m_20191_() {
        double w = m_20205_() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
    }

    public AABB getBoundingBox() { return m_20191_(); }
    /**
     * Ignores partialTicks, giving the current eye position with no interpolation between ticks.
     */
    public Vec3 m_20299_(float partialTicks) { return new Vec3(x, m_20188_(), z); }
    /**
     * Also ignores partialTicks, unlike the game's interpolated rotation.
     */
    public Vec3 m_20252_(float partialTicks) { return Vec3.m_82498_(xRot, yRot); }
    public Vec3 m_20154_() { return m_20252_(1.0F); }
    public Vec3 m_20289_(float partialTicks) { return Vec3.m_82498_(xRot - 90.0F, yRot); }
    /**
     * The fluids flag is ignored, and the ray always skips fluids.
     */
    public net.minecraft.world.phys.HitResult m_19907_(double distance, float partialTicks, boolean fluids) {
        Vec3 eye = m_20299_(partialTicks);
        return level.m_45547_(new net.minecraft.world.level.ClipContext(eye, eye.m_82549_(m_20252_(partialTicks).m_82490_(distance)),
                net.minecraft.world.level.ClipContext.Block.OUTLINE, net.minecraft.world.level.ClipContext.Fluid.NONE, this));
    }

    public float m_20270_(Entity other) { return (float) m_20182_().m_82554_(other.m_20182_()); }

    public void m_146870_() { removed = true; }
    public boolean m_213877_() { return removed; }
    public boolean m_6084_() { return !removed; }
    public boolean m_20096_() { return onGround; }
    public boolean m_20070_() { return inWater || level.m_46471_(); }
    public void setInWater(boolean inWater) { this.inWater = inWater; }
    public boolean m_6144_() { return false; }
    public boolean m_5833_() { return false; }
    public boolean m_6087_() { return false; }
    public boolean m_5829_() { return false; }
    public boolean m_6051_() { return true; }
    public boolean isAttackable() { return m_6051_(); }
    public float m_6143_() { return 0.0F; }

    public void m_20095_() { remainingFireTicks = 0; }
    public void m_7311_(int ticks) { remainingFireTicks = ticks; }
    public int m_20094_() { return remainingFireTicks; }
    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public boolean m_20068_() { return noGravity; }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean hurt(DamageSource source, float amount) { return m_6469_(source, amount); }
    public void m_6074_() { m_146870_(); }
    /**
     * Always plays under the neutral source with no silence check; the game asks the entity for
     * its sound source.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_6263_(null, x, y, z, sound, net.minecraft.sounds.SoundSource.NEUTRAL, volume, pitch);
    }
}
