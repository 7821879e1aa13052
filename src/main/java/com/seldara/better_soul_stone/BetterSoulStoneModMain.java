/*
 * Bootstraps the mod when the loader calls the constructor with its loading context. The
 * constructor runs the SoulStoneRegistry and syncing initializers and the two auto-register
 * passes, then attaches the block, item, tab and entity registers to the mod event bus.
 * Client-only wiring, a renderer listener and a static client event handler, goes through
 * DistExecutor so that a dedicated server never loads it. A config container built from
 * BetterSoulStoneConfig is registered next, then the effects register, and finally the instance
 * itself joins the Forge game event bus.
 */
package com.seldara.better_soul_stone;

import com.seldara.better_soul_stone.config.AutomaticConfigContainer;
import com.seldara.better_soul_stone.config.BetterSoulStoneConfig;
import com.seldara.better_soul_stone.effect.EffectRegister;
import com.seldara.better_soul_stone.entity.client.render.CustomFallingBlockRenderer;
import com.seldara.better_soul_stone.entity.client.render.FlyingSwordRenderer;
import com.seldara.better_soul_stone.event.client.SoulStoneClientEvents;
import com.seldara.better_soul_stone.network.BetterSoulStoneSyncing;
import com.seldara.better_soul_stone.register.MiscItemRegister;
import com.seldara.better_soul_stone.register.SoulStoneBlockRegister;
import com.seldara.better_soul_stone.register.SoulStoneEntityRegister;
import com.seldara.better_soul_stone.register.SoulStoneItemRegister;
import com.seldara.better_soul_stone.register.SoulStoneRegistry;
import com.mojang.logging.LogUtils;

import java.util.Set;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(BetterSoulStoneModMain.MODID)
public class BetterSoulStoneModMain {
    public static final String MODID = "better_soul_stone";
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Three soul stone ids held in an immutable set: Set.of throws at class load if an id is
     * repeated, and any later add or remove throws.
     */
    public static final Set<String> CLEAR_WHITE_LIST = Set.of("better_soul_stone:attributes_soul_stone",
            "better_soul_stone:creation_soul_stone", "better_soul_stone:destruction_soul_stone");

    public BetterSoulStoneModMain(FMLJavaModLoadingContext context)
    {
        IEventBus modEventBus = context.getModEventBus();
        SoulStoneRegistry.initialize();
        BetterSoulStoneSyncing.Init();
        // Both auto-register calls run before the registers below are attached, so whatever
        // entries they add are already in place when those registers reach the bus.
        MiscItemRegister.autoRegisterMiscItems();
        SoulStoneItemRegister.autoRegisterSoulStones();

        SoulStoneBlockRegister.BLOCKS.register(modEventBus);
        SoulStoneBlockRegister.BLOCK_ITEMS.register(modEventBus);
        MiscItemRegister.MISC_ITEMS.register(modEventBus);
        SoulStoneItemRegister.ITEMS.register(modEventBus);
        BetterSoulStoneTab.CREATIVE_MODE_TABS.register(modEventBus);
        SoulStoneEntityRegister.ENTITIES.register(modEventBus);
        // The nested supplier delays touching client-only classes until the running dist is known
        // to be the client, so servers never load the renderer or client event types.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            modEventBus.addListener(this::onRegisterRenderers);
            MinecraftForge.EVENT_BUS.register(SoulStoneClientEvents.class);
        });

        new AutomaticConfigContainer(MODID, BetterSoulStoneConfig.class).register(modEventBus, context);

        EffectRegister.MOB_EFFECTS.register(modEventBus);
        // Subscribes this instance to the game bus, while onRegisterRenderers is added on the mod
        // bus above because renderer registration is a mod-bus event.
        MinecraftForge.EVENT_BUS.register(this);
    }
    /**
     * Each .get() here relies on its entity type already being registered through the ENTITIES
     * register attached earlier on the same bus.
     */
    @OnlyIn(Dist.CLIENT)
    private void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Soul tears reuse the vanilla thrown-item renderer, drawn at three times normal size and
        // at full brightness.
        event.registerEntityRenderer(SoulStoneEntityRegister.SOUL_TEAR.get(),
                context -> new ThrownItemRenderer<>(context, 3.0f, true));

        event.registerEntityRenderer(SoulStoneEntityRegister.FLYING_SWORD.get(),
                FlyingSwordRenderer::new);

        event.registerEntityRenderer(SoulStoneEntityRegister.FALLING_BLOCK.get(),
                CustomFallingBlockRenderer::new);
    }
}
