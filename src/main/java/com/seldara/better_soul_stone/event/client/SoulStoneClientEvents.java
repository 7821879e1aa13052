/*
 * Each client tick drains the presses of the two mod keys, finds double taps on three vanilla keys
 * by counting ticks, and sends the master volume when it changes. The static maps, the tick
 * counter and the last sent volume carry state from one tick to the next. Logging out resets the
 * volume and the client toggle state, so the next session starts fresh.
 */
package com.seldara.better_soul_stone.event.client;

import com.seldara.better_soul_stone.client.SoulStoneToggleClientState;
import com.seldara.better_soul_stone.client.screen.SoulStoneToggleScreen;
import com.seldara.better_soul_stone.client.screen.SplitPauseScreen;
import com.seldara.better_soul_stone.config.BetterSoulStoneConfig;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.network.BetterSoulStoneSyncing;
import com.seldara.better_soul_stone.network.packet.ActiveKeyPacket;
import com.seldara.better_soul_stone.network.packet.DoubleClickPacket;
import com.seldara.better_soul_stone.network.packet.LeftClickEmptyPacket;
import com.seldara.better_soul_stone.network.packet.SyncVolumePacket;
import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneDoubleClick;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneScreenIntercept;
import com.seldara.better_soul_stone.util.client.SoulStoneEntryRenderer;
import com.seldara.better_soul_stone.util.client.SoulStoneEntryTooltip;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Either;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Client-only, on the game bus; BetterSoulStoneModMain registers it. Turns key presses, clicks on
 * air and screen openings into soul stone dispatches, and draws the stones' tooltip entries and the
 * awakened title.
 */
public class SoulStoneClientEvents {
    /**
     * The key mappings whose double taps reach ISoulStoneDoubleClick, by the name dispatch gets.
     */
    private static final Set<String> DOUBLE_TAP_KEYS = Set.of("key.playerlist", "key.sneak", "key.forward");
    /**
     * A second press within this many ticks of the first counts as a double tap.
     */
    private static final int DOUBLE_TAP_TICKS = 7;

    /**
     * Holds the last seen down state of each key name, so a held key counts as one press and not
     * one per tick.
     */
    private static final Map<String, Boolean> WAS_DOWN = new HashMap<>();
    /**
     * Holds the tick of the first press of a pending double tap. The entry is removed when a
     * double tap fires, so a third press starts a new pair.
     */
    private static final Map<String, Long> LAST_PRESS = new HashMap<>();
    /**
     * Counts only ticks that have a player and is never reset; only differences between its values
     * are used.
     */
    private static long clientTicks;
    /**
     * Set to -1, which no real volume between 0 and 100 can equal, so the first tick after start
     * or logout always sends.
     */
    private static float lastSentVolume = -1.0F;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null) return;
        clientTicks++;

        // The loop runs until no click of the key is left queued, so several quick presses open
        // the screen more than once.
        while (SoulStoneKeyMappings.SOUL_STONE_TOGGLE_SCREEN_KEY.m_90859_()) {
            minecraft.m_91152_(new SoulStoneToggleScreen());
        }
        while (SoulStoneKeyMappings.SOUL_STONE_SPECIAL_KEY.m_90859_()) {
            BetterSoulStoneSyncing.CHANNEL.sendToServer(new ActiveKeyPacket());
        }

        for (KeyMapping mapping : minecraft.f_91066_.f_92059_) {
            String name = mapping.m_90860_();
            if (!DOUBLE_TAP_KEYS.contains(name)) continue;
            boolean down = mapping.m_90857_();
            // Only the moment a key goes down counts as a press; holding it is one press.
            if (down && !WAS_DOWN.getOrDefault(name, false)) {
                Long last = LAST_PRESS.get(name);
                // A first press at tick 100 is stored. A press at 107 gives 7, which is within the
                // limit, so it fires; a press at 108 instead replaces the stored tick with 108.
                if (last != null && clientTicks - last <= DOUBLE_TAP_TICKS) {
                    LAST_PRESS.remove(name);
                    // The double tap is dispatched on the client first, then sent to the server so
                    // stones can react there as well.
                    ISoulStoneDoubleClick.dispatch(player, name);
                    BetterSoulStoneSyncing.CHANNEL.sendToServer(new DoubleClickPacket(name));
                } else {
                    LAST_PRESS.put(name, clientTicks);
                }
            }
            // Stored every tick for each watched key, down or not, so the next tick can spot the
            // moment the key goes down.
            WAS_DOWN.put(name, down);
        }

        // The server keeps each player's master volume as 0 to 100; it is sent again whenever it changes.
        float volume = minecraft.f_91066_.m_92147_(SoundSource.MASTER) * 100.0F;
        // The comparison is exact, so any change, for example from 50 to 51, sends one packet.
        if (volume != lastSentVolume) {
            lastSentVolume = volume;
            BetterSoulStoneSyncing.CHANNEL.sendToServer(new SyncVolumePacket(volume));
        }
    }

    @SubscribeEvent
    public static void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
        BetterSoulStoneSyncing.CHANNEL.sendToServer(new LeftClickEmptyPacket());
    }

    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // The player can be null here, as when no world is loaded, and the dispatcher receives it
        // as it is. When a stone intercepts, the screen does not open.
        if (ISoulStoneScreenIntercept.dispatchOpening(player, event.getNewScreen())) {
            event.setCanceled(true);
            if (event.getNewScreen() instanceof PauseScreen) {
                SplitPauseScreen.openAfterPauseIntercept(player);
            }
        }
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Resetting to -1 makes the next session send its volume on its first tick with a player.
        lastSentVolume = -1.0F;
        SoulStoneToggleClientState.clear();
    }

    /**
     * A stone that bundles others lists each bundled stone that has an item, with its icon and name.
     */
    @SubscribeEvent
    public static void onGatherTooltip(RenderTooltipEvent.GatherComponents event) {
        // An item that bundles nothing gets no extra tooltip entries.
        for (Item parent : SoulStoneManager.getBundledItems(event.getItemStack().m_41720_())) {
            ItemStack icon = new ItemStack(parent);
            // Either.right carries a custom tooltip element, which is drawn by the factory
            // registered in ModBusEvents.
            event.getTooltipElements().add(Either.right(new SoulStoneEntryTooltip(icon, icon.m_41786_())));
        }
    }

    /**
     * With showAwakenedTitle on, an entity that wears a soul stone shows awakenedTitleKey one line
     * above its name tag.
     */
    @SubscribeEvent
    public static void onRenderNameTag(RenderNameTagEvent event) {
        if (!BetterSoulStoneConfig.showAwakenedTitle || !(event.getEntity() instanceof LivingEntity living)) return;
        // Any curio slot holding a BaseSoulStone counts. An entity with no Curios inventory gets
        // no title.
        boolean awakened = CuriosApi.getCuriosInventory(living)
                .map(handler -> handler.findFirstCurio(stack -> stack.m_41720_() instanceof BaseSoulStone).isPresent())
                .orElse(false);
        if (!awakened) return;
        Component title = Component.m_237115_(BetterSoulStoneConfig.awakenedTitleKey);
        Font font = event.getEntityRenderer().m_114481_();
        PoseStack poseStack = event.getPoseStack();
        poseStack.m_85836_();
        poseStack.m_252880_(0.0F, living.m_20206_() + 0.75F, 0.0F);
        // Negative x and y scales flip the text to face the camera the right way up. At 0.025 per
        // font pixel, a 9-pixel line is 0.225 blocks tall.
        poseStack.m_85841_(-0.025F, -0.025F, 0.025F);
        // The text is shifted left by half its width so that it is centred over the entity.
        font.m_272077_(title, -font.m_92852_(title) / 2.0F, 0.0F, 0xFFFFAA00, false, poseStack.m_85850_().m_252922_(),
                event.getMultiBufferSource(), Font.DisplayMode.NORMAL, 0, event.getPackedLight());
        // This pop matches the push above, so the name tag drawn afterwards sees the pose it
        // expects.
        poseStack.m_85849_();
    }

    /**
     * Tooltip component factories are registered on the mod bus, so this nested class subscribes
     * there on the client, apart from the outer class on the game bus.
     */
    @Mod.EventBusSubscriber(modid = "better_soul_stone", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ModBusEvents {
        @SubscribeEvent
        public static void onRegisterTooltipFactories(RegisterClientTooltipComponentFactoriesEvent event) {
            event.register(SoulStoneEntryTooltip.class, SoulStoneEntryRenderer::new);
        }
    }
}
