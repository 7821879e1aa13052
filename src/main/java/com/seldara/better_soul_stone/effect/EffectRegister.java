/*
 * Registers this mod's mob effects in a deferred register under the "better_soul_stone" namespace,
 * with STOP_TIME created by the StopTimeEffect constructor under the id "stop_time".
 */
package com.seldara.better_soul_stone.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EffectRegister {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "better_soul_stone");

    public static final RegistryObject<MobEffect> STOP_TIME = MOB_EFFECTS.register("stop_time",
            StopTimeEffect::new);
}
