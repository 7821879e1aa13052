// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class MobEffects {
    public static final MobEffect f_19596_ = register("speed", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19597_ = register("slowness", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19598_ = register("haste", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19604_ = register("nausea", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19605_ = register("regeneration", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19606_ = register("resistance", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19607_ = register("fire_resistance", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19614_ = register("poison", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19617_ = register("absorption", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19602_ = register("instant_damage", new MobEffect(MobEffectCategory.HARMFUL, 0) {
        @Override public boolean m_8093_() { return true; }
    });

    private static MobEffect register(String name, MobEffectCategory category) {
        // Every effect gets color 0 and no attribute modifiers, so speed and slowness change no
        // movement speed, unlike the game.
        return register(name, new MobEffect(category, 0));
    }

    private static MobEffect register(String name, MobEffect effect) {
        ((ForgeRegistry<MobEffect>) ForgeRegistries.MOB_EFFECTS).register(new ResourceLocation(name), effect);
        return effect;
    }
}
