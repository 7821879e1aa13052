package com.seldara.better_soul_stone.data;

import com.seldara.better_soul_stone.data.provider.SoulStoneRecipeProvider;

import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adds the mod's data providers when the data run gathers them; the recipes are server data.
 */
@Mod.EventBusSubscriber(modid = "better_soul_stone", bus = Mod.EventBusSubscriber.Bus.MOD)
public class BetterSoulStoneDataGenerators {
    @SubscribeEvent
    public static void onGatherData(GatherDataEvent event) {
        event.getGenerator().addProvider(event.includeServer(), SoulStoneRecipeProvider::new);
    }
}
