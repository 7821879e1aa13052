/*
 * Declares two client-side key mappings in one shared category and hands both to the game when
 * Forge fires its key-mapping registration event on the mod event bus.
 */
package com.seldara.better_soul_stone.event.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The subscriber is attached to the mod bus only on the physical client, where key mappings exist.
 */
@Mod.EventBusSubscriber(modid = "better_soul_stone", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SoulStoneKeyMappings {
    public static final String CATEGORY = "key.categories.better_soul_stone";
    /**
     * Both mappings use the same default key code from InputConstants; their names and the
     * category are translation keys for the controls menu.
     */
    public static final KeyMapping SOUL_STONE_SPECIAL_KEY = new KeyMapping("key.better_soul_stone.special", InputConstants.f_84822_.m_84873_(), CATEGORY);
    public static final KeyMapping SOUL_STONE_TOGGLE_SCREEN_KEY = new KeyMapping("key.better_soul_stone.toggle_screen", InputConstants.f_84822_.m_84873_(), CATEGORY);

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // A mapping created but not registered here will not show up in the controls menu.
        event.register(SOUL_STONE_SPECIAL_KEY);
        event.register(SOUL_STONE_TOGGLE_SCREEN_KEY);
    }

}
