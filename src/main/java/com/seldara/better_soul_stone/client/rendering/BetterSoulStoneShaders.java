package com.seldara.better_soul_stone.client.rendering;

import com.seldara.better_soul_stone.BetterSoulStoneModMain;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import java.io.IOException;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The two core shaders under assets/better_soul_stone/shaders/core, loaded when the game registers
 * shaders. Until then both getters return null.
 */
@Mod.EventBusSubscriber(modid = "better_soul_stone", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class BetterSoulStoneShaders {
    /**
     * Set only from the registration callback below, so render code must allow for null before
     * shaders are registered.
     */
    private static ShaderInstance better;
    private static ShaderInstance destruction;

    /**
     * Returns the stored instance as it is, so the result is null until the registration event has
     * run.
     */
    public static ShaderInstance setupBetter() {
        return better;
    }

    public static ShaderInstance setupDestruction() {
        return destruction;
    }

    @SubscribeEvent
    public static void onRegisterShaders(RegisterShadersEvent event) throws IOException {
        // Building the instance reads the shader resources and may throw IOException, which this
        // handler lets propagate. The game passes the loaded shader back through the callback,
        // which stores it in the field.
        event.registerShader(new ShaderInstance(event.getResourceProvider(),
                ResourceLocation.fromNamespaceAndPath(BetterSoulStoneModMain.MODID, "better"), DefaultVertexFormat.f_85812_), shader -> better = shader);
        event.registerShader(new ShaderInstance(event.getResourceProvider(),
                ResourceLocation.fromNamespaceAndPath(BetterSoulStoneModMain.MODID, "destruction"), DefaultVertexFormat.f_85812_), shader -> destruction = shader);
    }
}
