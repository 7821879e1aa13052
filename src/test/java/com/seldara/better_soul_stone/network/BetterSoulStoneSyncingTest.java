/*
 * Sends each mod packet through the real channel on the shared host and checks where its effect
 * lands. That may be player persistent data, client toggle state, the open menu, a client entity's
 * data, the static volume map or the speech log file. The assertions come right after each send,
 * which shows that delivery and handling finish before the send call returns here. The broadcast
 * test is the exception and polls a file instead.
 */
package com.seldara.better_soul_stone.network;

import com.seldara.better_soul_stone.TestHost;
import com.seldara.better_soul_stone.client.SoulStoneToggleClientState;
import com.seldara.better_soul_stone.network.packet.OpenWorkbenchPacket;
import com.seldara.better_soul_stone.network.packet.PlayTTSBroadcastPacket;
import com.seldara.better_soul_stone.network.packet.RequestSoulStoneTogglesPacket;
import com.seldara.better_soul_stone.network.packet.SetSoulStoneTogglePacket;
import com.seldara.better_soul_stone.network.packet.SyncAmaterasuPacket;
import com.seldara.better_soul_stone.network.packet.SyncVolumePacket;
import host.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BetterSoulStoneSyncingTest {
    static final ExampleHost HOST = TestHost.start();

    @Test
    void switchesTravelToTheServerAndBack() {
        BetterSoulStoneSyncing.CHANNEL.sendToServer(new SetSoulStoneTogglePacket("rain_soul_stone", false));

        // The server stores disabled ids in the player's persistent data as a list of strings (tag
        // type 8), and the client state mirrors that list.
        assertEquals("rain_soul_stone", HOST.player.getPersistentData().m_128437_("better_soul_stone.DisabledSoulStones", 8).m_128778_(0));
        assertTrue(SoulStoneToggleClientState.isDisabled("rain_soul_stone"));

        // The client state is cleared first, so the request below has to repopulate it from the
        // server.
        SoulStoneToggleClientState.clear();
        BetterSoulStoneSyncing.CHANNEL.sendToServer(new RequestSoulStoneTogglesPacket());
        assertEquals(Set.of("rain_soul_stone"), SoulStoneToggleClientState.getDisabledIds());

        // An unknown id changes neither the stored list nor the client state.
        BetterSoulStoneSyncing.CHANNEL.sendToServer(new SetSoulStoneTogglePacket("no_such_soul_stone", false));
        assertEquals(Set.of("rain_soul_stone"), SoulStoneToggleClientState.getDisabledIds());
    }

    @Test
    void theWorkbenchPacketOpensACraftingMenuThatStaysOpen() {
        BetterSoulStoneSyncing.CHANNEL.sendToServer(new OpenWorkbenchPacket());

        assertInstanceOf(CraftingMenu.class, HOST.player.f_36096_);
        // The new menu passes its own check for the player right after opening.
        assertTrue(HOST.player.f_36096_.m_6875_(HOST.player));
    }

    @Test
    void theAmaterasuMarkIsSetAndClearedOnTheClientsEntity() {
        Villager onServer = TestHost.spawn(HOST, Villager.TYPE, 3, 0, 0);
        Villager onClient = new Villager(Villager.TYPE, HOST.minecraft.f_91073_);
        // The client villager is registered under the server villager's id, so the packet finds an
        // entity on the client.
        HOST.minecraft.f_91073_.m_104739_(onServer.m_19879_(), onClient);

        BetterSoulStoneSyncing.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> onServer), new SyncAmaterasuPacket(onServer.m_19879_(), true));
        assertTrue(onClient.getPersistentData().m_128471_("is_amaterasu"));

        BetterSoulStoneSyncing.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> onServer), new SyncAmaterasuPacket(onServer.m_19879_(), false));
        // Sending false removes the key entirely rather than storing false.
        assertFalse(onClient.getPersistentData().m_128441_("is_amaterasu"));
    }

    @Test
    void theReportedVolumeIsKeptWithinZeroToHundred() {
        BetterSoulStoneSyncing.CHANNEL.sendToServer(new SyncVolumePacket(150.0F));
        // A reported 150 is stored as 100 under the player's UUID.
        assertEquals(100.0F, SyncVolumePacket.VOLUMES.get(HOST.player.m_20148_()));

        BetterSoulStoneSyncing.CHANNEL.sendToServer(new SyncVolumePacket(-5.0F));
        // A negative report of -5 is stored as 0.
        assertEquals(0.0F, SyncVolumePacket.VOLUMES.get(HOST.player.m_20148_()));
    }

    @Test
    void aBroadcastTextIsSpokenOnTheClient() throws Exception {
        // The SAY_LOG environment variable must name the log file, or Path.of fails. The nanoTime
        // suffix makes this run's text unique within the file.
        Path log = Path.of(System.getenv("SAY_LOG"));
        String text = "soul stone broadcast " + System.nanoTime();

        BetterSoulStoneSyncing.CHANNEL.send(PacketDistributor.PLAYER.with(() -> HOST.player), new PlayTTSBroadcastPacket(text));

        // Polls up to 100 times at 50 ms each, about 5 seconds, until the file exists and contains
        // the text.
        for (int i = 0; i < 100 && !(Files.exists(log) && Files.readString(log).contains(text)); i++) {
            Thread.sleep(50);
        }
        assertTrue(Files.readString(log).contains(text));
    }
}
