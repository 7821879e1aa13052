// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));

    public final boolean f_46443_;
    public final boolean isClientSide;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    // What the game was asked to show or play, for a run to read.
    public final List<String> sounds = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();
    protected boolean raining;
    protected boolean thundering;
    protected long dayTime = 1000;
    protected long gameTime;

    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = this.isClientSide = clientSide;
        this.dimension = dimension;
    }

    public boolean m_5776_() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public abstract MinecraftServer m_7654_();
    public abstract RecipeManager m_7465_();
    public RecipeManager getRecipeManager() { return m_7465_(); }
    public RegistryAccess m_9598_() { return RegistryAccess.EMPTY; }
    public RegistryAccess registryAccess() { return m_9598_(); }
    public DamageSources m_269111_() { return damageSources; }
    public DamageSources damageSources() { return damageSources; }
    public <T> HolderLookup<T> m_246945_(ResourceKey<? extends Registry<? extends T>> key) { return new HolderLookup<>() { }; }

    public boolean m_46471_() { return raining; }
    public boolean m_46470_() { return thundering; }
    /**
     * Day is just the first 12000 of each 24000 ticks here, where the game judges it by sky
     * darkness, which rain also raises.
     */
    public boolean m_46461_() { return dayTime % 24000 < 12000; }
    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    public BlockState getBlockState(BlockPos pos) { return m_8055_(pos); }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Flags are ignored, with no neighbor updates or client sync as in the game.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (old.m_60734_() != state.m_60734_()) {
            BlockEntity be = state.m_60734_().newBlockEntity(pos, state);
            if (be == null) blockEntities.remove(pos);
            else blockEntities.put(pos, be);
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        // Drops one fixed stack instead of the game's loot-table drops, and no break sound or
        // particles are played.
        if (drop && !f_46443_) net.minecraft.world.level.block.Block.m_49840_(this, pos, state.m_60734_().drop());
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }
    /**
     * Empty here, where the game's server passes the change on to clients.
     */
    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) { }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound.location().toString());
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_5594_(except, pos, sound, source, volume, pitch);
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, x, y, z, sound, source, volume, pitch);
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(particle.toString());
    }

    /**
     * Empty here, where the game's server sends the event to clients tracking the entity.
     */
    public void m_7605_(Entity entity, byte event) { }

    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public List<Entity> entities() {
        entities.removeIf(Entity::m_213877_);
        return new ArrayList<>(entities);
    }

    public Entity m_6815_(int id) {
        for (Entity e : entities()) if (e.m_19879_() == id) return e;
        return null;
    }

    public Player m_46003_(UUID id) {
        for (Entity e : entities()) if (e instanceof Player p && p.m_20148_().equals(id)) return p;
        return null;
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : entities()) if (e != except && e.m_20191_().m_82381_(box) && filter.test(e)) found.add(e);
        return found;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities()) if (type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    /**
     * Filters by being alive, where the game filters out spectators, so here dead entities are
     * skipped and spectators kept.
     */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> e.m_6084_()); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return m_45976_(type, box); }

    // The first non-air block the segment enters, each block taken as a full cube.
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.from, to = ctx.to;
        // Points are sampled about eight per block of length instead of walking each block crossed
        // as the game does, so a grazed corner can be missed.
        int steps = (int) Math.ceil(from.m_82554_(to) * 8) + 1;
        for (int i = 0; i <= steps; i++) {
            Vec3 p = from.m_82549_(to.m_82546_(from).m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274561_(p.x, p.y, p.z);
            if (!m_8055_(pos).m_60795_()) {
                AABB cube = new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
                Vec3 at = cube.m_82371_(from, to).orElse(p);
                Vec3 d = from.m_82546_(to);
                return new BlockHitResult(at, Direction.m_122366_(d.x, d.y, d.z), pos, false);
            }
        }
        Vec3 d = to.m_82546_(from);
        return BlockHitResult.m_82426_(to, Direction.m_122366_(d.x, d.y, d.z), BlockPos.m_274561_(to.x, to.y, to.z));
    }

    public Explosion m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        return m_254877_(source, null, null, x, y, z, power, false, interaction);
    }

    // Living entities within twice the power take the game's falloff damage; blocks are left alone.
    public Explosion m_254877_(Entity source, DamageSource damage, ExplosionDamageCalculator calc, double x, double y, double z,
                               float power, boolean fire, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(x, y, z, power);
        if (f_46443_) return explosion;
        DamageSource ds = damage != null ? damage : damageSources.m_269093_(source, source);
        double radius = power * 2.0;
        Vec3 center = new Vec3(x, y, z);
        for (LivingEntity e : m_45976_(LivingEntity.class, new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius))) {
            // Exposure counts as full with nothing shielding, and fire and knockback are skipped,
            // unlike the game.
            double dist = e.m_20182_().m_82554_(center) / radius;
            if (dist > 1.0) continue;
            double impact = 1.0 - dist;
            e.m_6469_(ds, (float) ((int) ((impact * impact + impact) / 2.0 * 7.0 * radius + 1.0)));
        }
        sounds.add("minecraft:entity.generic.explode");
        return explosion;
    }

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }
}
