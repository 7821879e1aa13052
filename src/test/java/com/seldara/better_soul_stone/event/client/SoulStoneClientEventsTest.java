/*
 * Drives the client-side handlers of the soul stone mod through a shared test host: key mappings,
 * the toggle screen, screen swaps, input double taps, view and FOV effects, item and entity
 * rendering, and the GUI overlays. Each test first removes every worn stone, advances the host,
 * and gets a fresh buffer and graphics object, so text and vertex counts from one test never mix
 * with another's. Most tests equip stones with wear, trigger input or posted events, and then
 * check the screens, the render output or the state of the player and nearby entities. Toggles
 * sent to the server are switched back inside the test that changes them.
 */
package com.seldara.better_soul_stone.event.client;

import com.seldara.better_soul_stone.TestHost;
import com.seldara.better_soul_stone.client.SoulStoneToggleClientState;
import com.seldara.better_soul_stone.client.rendering.BetterSoulStoneRenderTypes;
import com.seldara.better_soul_stone.client.rendering.BetterSoulStoneShaders;
import com.seldara.better_soul_stone.entity.FallingBlockEntity;
import com.seldara.better_soul_stone.client.screen.SoulStoneToggleScreen;
import com.seldara.better_soul_stone.client.screen.SplitPauseScreen;
import com.seldara.better_soul_stone.config.BetterSoulStoneConfig;
import com.seldara.better_soul_stone.entity.living.boss.BossCastBarTest;
import com.seldara.better_soul_stone.entity.living.boss.BossWinText;
import com.seldara.better_soul_stone.entity.projectile.FlyingSwordEntity;
import com.seldara.better_soul_stone.font.ParanoiaSoulStoneFont;
import com.seldara.better_soul_stone.font.WeatherSoulStoneFont;
import com.seldara.better_soul_stone.network.BetterSoulStoneSyncing;
import com.seldara.better_soul_stone.network.packet.SetSoulStoneTogglePacket;
import com.seldara.better_soul_stone.network.packet.SyncVolumePacket;
import com.seldara.better_soul_stone.register.SoulStoneEntityRegister;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import host.ExampleHost;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static com.seldara.better_soul_stone.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class SoulStoneClientEventsTest {
    static final ExampleHost HOST = TestHost.start();
    private MultiBufferSource.BufferSource buffer;
    private GuiGraphics graphics;

    @BeforeEach
    void freshFrame() {
        // Stones left on from an earlier test would otherwise keep acting on input and rendering.
        unwearAll(HOST.player);
        tick(HOST, 10);
        // A new buffer each time keeps allText and the vertex count limited to what this test
        // draws.
        buffer = new MultiBufferSource.BufferSource();
        graphics = new GuiGraphics(HOST.minecraft, buffer);
    }

    /**
     * Finds the mapping by its name, holds it down for one tick and releases it for one more, so
     * two calls in a row give a double tap two ticks apart.
     */
    private static void press(String mapping) {
        KeyMapping key = Arrays.stream(HOST.minecraft.f_91066_.f_92059_).filter(k -> k.m_90860_().equals(mapping)).findFirst().orElseThrow();
        key.m_7249_(true);
        tick(HOST, 1);
        key.m_7249_(false);
        tick(HOST, 1);
    }

    /**
     * Binds the mapping to the given code and then sends a press and a release of that code
     * through the static input path, so the handler sees one click on the next tick.
     */
    private static void click(KeyMapping key, int code) {
        key.m_90848_(InputConstants.m_84827_(code, 0));
        KeyMapping.m_90837_(InputConstants.m_84827_(code, 0), true);
        KeyMapping.m_90837_(InputConstants.m_84827_(code, 0), false);
        tick(HOST, 1);
    }

    @Test
    void theToggleKeyOpensTheScreenWhichSearchesAndSwitchesThroughTheServer() {
        click(SoulStoneKeyMappings.SOUL_STONE_TOGGLE_SCREEN_KEY, 75);
        SoulStoneToggleScreen screen = assertInstanceOf(SoulStoneToggleScreen.class, HOST.minecraft.f_91080_);
        screen.m_88315_(graphics, 0, 0, 0);
        // The list is ordered by translation key, so the apollyon entry is drawn before the armor
        // entry.
        assertTrue(buffer.allText().indexOf("item.better_soul_stone.apollyon_soul_stone") < buffer.allText().indexOf("item.better_soul_stone.armor_soul_stone"));

        // Typing into the first edit box filters the list, so the click at 490,60 lands on the
        // toggle for the one remaining entry.
        screen.m_6702_().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).findFirst().orElseThrow().m_94144_("permission");
        assertTrue(screen.m_6375_(490, 60, 0));
        screen.m_88315_(graphics, 0, 0, 0);

        assertTrue(SoulStoneToggleClientState.isDisabled("permission_soul_stone"));
        assertTrue(buffer.allText().contains("soul_stone_toggle.disabled"));
        // Entries whose keys do not match the filter text are no longer drawn.
        assertFalse(buffer.allText().contains("item.better_soul_stone.weather_soul_stone"));

        wear(HOST.player, "permission_soul_stone");
        // While the worn stone is disabled this server list check returns false.
        assertFalse(HOST.server.m_6846_().m_11303_(HOST.player.m_36316_()));
        // The stored list of disabled ids is removed before closing, so the check below returns
        // true again.
        HOST.player.getPersistentData().m_128473_("better_soul_stone.DisabledSoulStones");
        screen.m_7379_();
        assertNull(HOST.minecraft.f_91080_);
        assertTrue(HOST.server.m_6846_().m_11303_(HOST.player.m_36316_()));

        BetterSoulStoneSyncing.CHANNEL.sendToServer(new SetSoulStoneTogglePacket("null_soul_stone", false));
        // Logging out clears the client's copy of disabled ids while the volume entry for this
        // player, at 100, is kept.
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(HOST.clientPlayer));
        assertTrue(SoulStoneToggleClientState.getDisabledIds().isEmpty());
        assertEquals(100.0F, SyncVolumePacket.VOLUMES.get(HOST.player.m_20148_()));
    }

    @Test
    void theCsdyStoneTurnsThePauseScreenIntoTheSplitSceneUntilSwitchedOff() {
        wear(HOST.player, "csdy_soul_stone");
        HOST.minecraft.m_91152_(new PauseScreen(true));
        assertInstanceOf(SplitPauseScreen.class, HOST.minecraft.f_91080_);
        // The split scene stays open for 79 ticks and is closed on the 80th.
        tick(HOST, 79);
        assertInstanceOf(SplitPauseScreen.class, HOST.minecraft.f_91080_);
        tick(HOST, 1);
        assertNull(HOST.minecraft.f_91080_);

        // A screen of any other kind is shown unchanged even while the stone is worn.
        Screen inventory = new Screen(Component.m_237115_("container.inventory")) {
        };
        HOST.minecraft.m_91152_(inventory);
        assertSame(inventory, HOST.minecraft.f_91080_);

        // With the stone switched off through the server, a pause screen stays a plain pause
        // screen.
        BetterSoulStoneSyncing.CHANNEL.sendToServer(new SetSoulStoneTogglePacket("csdy_soul_stone", false));
        HOST.minecraft.m_91152_(new PauseScreen(true));
        assertInstanceOf(PauseScreen.class, HOST.minecraft.f_91080_);
        // The stone is switched back on and the screen closed so later tests start from the
        // default state.
        BetterSoulStoneSyncing.CHANNEL.sendToServer(new SetSoulStoneTogglePacket("csdy_soul_stone", true));
        HOST.minecraft.m_91152_(null);
    }

    @Test
    void theSpecialKeyKillsTheWeakerLivingsAroundTheWearerOfTheKillStone() {
        wear(HOST.player, "kill_soul_stone");
        Villager weaker = spawn(HOST, Villager.TYPE, 4, 0, 0);
        Villager equal = spawn(HOST, Villager.TYPE, -4, 0, 0);
        // Only the villager whose health is lowered to 10 dies from the special key; the one at
        // full health lives.
        weaker.m_21153_(10);

        click(SoulStoneKeyMappings.SOUL_STONE_SPECIAL_KEY, 76);

        assertFalse(weaker.m_6084_());
        assertTrue(equal.m_6084_());
    }

    @Test
    void doubleTapsReachTheRecipeFishingRodAndRainStones() {
        wear(HOST.player, "recipe_soul_stone", "fishing_rod_weapon_soul_stone", "weather_soul_stone");
        // Two presses of the player list key open a crafting menu.
        press("key.playerlist");
        press("key.playerlist");
        assertInstanceOf(CraftingMenu.class, HOST.player.f_36096_);

        // The mob sits 10 blocks along z from the player at the origin, and a sneak double tap
        // gives it a z velocity below -0.5, pulling it toward the player.
        Villager mob = spawn(HOST, Villager.TYPE, 0, 0, 10);
        HOST.player.m_6034_(0, 0, 0);
        press("key.sneak");
        press("key.sneak");
        assertTrue(mob.m_20184_().f_82481_ < -0.5);

        press("key.forward");
        press("key.forward");
        // A forward double tap sets the player's z velocity to exactly 3.0.
        assertEquals(3.0, HOST.player.m_20184_().f_82481_, 1.0E-6);
    }

    @Test
    void theCurseHearsClicksOnAirAndDistortsTheClientsView() {
        wear(HOST.player, "curse_soul_stone");
        HOST.player.m_150109_().m_6836_(HOST.player.m_150109_().f_35977_, new ItemStack(Items.f_42413_, 64));
        // Many left-click-on-air events are posted; the test only needs the held stack of 64 to
        // shrink by the end.
        for (int i = 0; i < 1000; i++) {
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(HOST.clientPlayer));
        }
        assertTrue(HOST.player.m_21205_().m_41613_() < 64);

        tick(HOST, 10);
        ComputeFovModifierEvent fov = new ComputeFovModifierEvent(HOST.clientPlayer, 1.0F);
        MinecraftForge.EVENT_BUS.post(fov);
        // After 10 ticks with the curse stone the FOV modifier is replaced by 0.15 whatever the
        // 1.0 passed in.
        assertEquals(0.15F, fov.getNewFovModifier());
        // Removed here as well because the view effect is checked only after a tick.
        unwearAll(HOST.player);
    }

    @Test
    void stoneNamesAreDrawnWithTheirTypesFontAndBundlesListTheirStones() {
        graphics.m_280153_(HOST.minecraft.f_91062_, stack("weather_soul_stone"), 0, 0);
        graphics.m_280153_(HOST.minecraft.f_91062_, stack("curse_soul_stone"), 0, 0);

        // Each stone type draws its name with its own font class, told apart by the class recorded
        // with the drawn text.
        assertTrue(buffer.texts.stream().anyMatch(t -> t.font() == WeatherSoulStoneFont.class));
        assertTrue(buffer.texts.stream().anyMatch(t -> t.font() == ParanoiaSoulStoneFont.class));
        // Drawing the weather stone's stack also draws the three stones it bundles, and no other
        // stack.
        assertEquals(3, graphics.items.size());
        for (String id : new String[]{"rain_soul_stone", "clear_soul_stone", "thunder_soul_stone"}) {
            assertTrue(graphics.items.stream().anyMatch(s -> s.m_150930_(item(id))));
        }
    }

    @Test
    void aWearerShowsTheAwakenedTitleUnlessTheConfigTurnsItOff() {
        wear(HOST.player, "axe_soul_stone");
        HOST.minecraft.m_91290_().m_114384_(HOST.clientPlayer, 0, 0, 0, 0, 0, new PoseStack(), buffer, 15728880);
        assertTrue(buffer.allText().contains(BetterSoulStoneConfig.awakenedTitleKey));

        // The flag is restored before the assertion so a failing check cannot leave it off for the
        // other tests.
        BetterSoulStoneConfig.showAwakenedTitle = false;
        MultiBufferSource.BufferSource plain = new MultiBufferSource.BufferSource();
        HOST.minecraft.m_91290_().m_114384_(HOST.clientPlayer, 0, 0, 0, 0, 0, new PoseStack(), plain, 15728880);
        BetterSoulStoneConfig.showAwakenedTitle = true;
        // With the title turned off, only the player's name is drawn.
        assertEquals("Dev", plain.allText());
    }

    @Test
    void theStartRegistersTheKeysTheShadersAndTheDestructionModels() {
        assertTrue(HOST.keyMappings.registered.containsAll(List.of(SoulStoneKeyMappings.SOUL_STONE_SPECIAL_KEY, SoulStoneKeyMappings.SOUL_STONE_TOGGLE_SCREEN_KEY)));
        assertNotNull(BetterSoulStoneShaders.setupBetter());
        assertNotNull(BetterSoulStoneShaders.setupDestruction());
        BakedModel destruction = HOST.models.get(new ModelResourceLocation(new ResourceLocation("better_soul_stone", "destruction_soul_stone"), "inventory"));
        // Only the destruction stone's inventory model uses the destruction render type; the axe
        // stone's model shows that others do not.
        assertEquals(List.of(BetterSoulStoneRenderTypes.getDestruction()), destruction.getRenderTypes(ItemStack.f_41583_, false));
        assertNotEquals(List.of(BetterSoulStoneRenderTypes.getDestruction()), HOST.models.get(new ModelResourceLocation(new ResourceLocation("better_soul_stone", "axe_soul_stone"), "inventory")).getRenderTypes(ItemStack.f_41583_, false));
    }

    @Test
    void theFlyingSwordFallingBlockAndBossOverlaysDraw() {
        Entity sword = new FlyingSwordEntity(SoulStoneEntityRegister.FLYING_SWORD.get(), HOST.minecraft.f_91073_);
        HOST.minecraft.m_91290_().m_114384_(sword, 0, 0, 0, 0, 0, new PoseStack(), buffer, 15728880);
        // The sword alone adds 4 vertices.
        assertEquals(4, buffer.vertices);
        Entity block = new FallingBlockEntity(SoulStoneEntityRegister.FALLING_BLOCK.get(), HOST.minecraft.f_91073_, 0, 5, 0, Blocks.f_50069_.m_49966_(), 20);
        HOST.minecraft.m_91290_().m_114384_(block, 0, 0, 0, 0, 0, new PoseStack(), buffer, 15728880);
        // The buffer is shared, so 28 is the running total: the falling block adds 24 to the
        // sword's 4.
        assertEquals(28, buffer.vertices);

        BossCastBarTest.startBar("Nadir");
        BossWinText.trigger("Nova");
        // One post-render GUI event draws both overlays, the cast bar with its boss name and the
        // win text with its banner.
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(new Window(640, 360), graphics, 0));
        assertTrue(buffer.allText().contains("Nadir"));
        assertTrue(buffer.allText().contains("Nova"));
        assertTrue(buffer.allText().contains("VICTORY ACHIEVED"));
    }
}
