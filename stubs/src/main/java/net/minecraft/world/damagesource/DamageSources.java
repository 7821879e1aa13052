// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class DamageSources {
    /**
     * Each type carries only the tags listed, fixed in code; the game loads damage type tags from
     * data.
     */
    private static final DamageType GENERIC = type("generic");
    private static final DamageType GENERIC_KILL = type("genericKill", DamageTypeTags.f_268490_);
    private static final DamageType MAGIC = type("magic", DamageTypeTags.f_268731_, DamageTypeTags.f_268490_);
    private static final DamageType INDIRECT_MAGIC = type("indirectMagic", DamageTypeTags.f_268731_, DamageTypeTags.f_268490_);
    private static final DamageType MOB = type("mob");
    private static final DamageType PLAYER = type("player");
    private static final DamageType ARROW = type("arrow", DamageTypeTags.f_268524_);
    private static final DamageType EXPLOSION = type("explosion", DamageTypeTags.f_268415_);
    private static final DamageType BAD_RESPAWN_POINT = type("badRespawnPoint", DamageTypeTags.f_268415_);

    @SafeVarargs
    private static DamageType type(String msgId, TagKey<DamageType>... tags) { return new DamageType(msgId, Set.of(tags)); }

    /**
     * A new source is made on each call, where the game reuses one shared instance for these fixed
     * kinds.
     */
    public DamageSource m_269264_() { return new DamageSource(GENERIC, null, null, null); }
    public DamageSource m_287172_() { return new DamageSource(GENERIC_KILL, null, null, null); }
    public DamageSource m_269425_() { return new DamageSource(MAGIC, null, null, null); }
    public DamageSource m_269104_(Entity direct, Entity causing) { return new DamageSource(INDIRECT_MAGIC, direct, causing, null); }
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(MOB, mob, mob, null); }
    public DamageSource m_269075_(Player player) { return new DamageSource(PLAYER, player, player, null); }
    public DamageSource playerAttack(Player player) { return m_269075_(player); }
    public DamageSource m_269418_(Entity arrow, Entity owner) { return new DamageSource(ARROW, arrow, owner, null); }
    public DamageSource m_269093_(Entity direct, Entity causing) { return new DamageSource(EXPLOSION, direct, causing, null); }
    public DamageSource m_269488_(Vec3 pos) { return new DamageSource(BAD_RESPAWN_POINT, null, null, pos); }
}
