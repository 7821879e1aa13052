// Stand-in for Minecraft's DamageTypeTags.
package net.minecraft.tags;

import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    /**
     * Bare names here; the game's tag keys also name their registry.
     */
    public static final TagKey<DamageType> f_268731_ = new TagKey<>("witch_resistant_to");
    public static final TagKey<DamageType> f_268490_ = new TagKey<>("bypasses_armor");
    public static final TagKey<DamageType> f_268415_ = new TagKey<>("is_explosion");
    public static final TagKey<DamageType> f_268524_ = new TagKey<>("is_projectile");
}
