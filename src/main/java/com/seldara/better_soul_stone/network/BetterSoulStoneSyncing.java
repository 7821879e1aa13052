/*
 * Sets up the one Forge SimpleChannel that carries all of the mod's packets, and binds each packet
 * class to an id, an encoder, a decoder, a handler and a direction. Init must run before anything
 * is sent on CHANNEL. Eight packets flow from client to server and three flow from server to
 * client. Both sides compare a fixed protocol string when they connect, so client and server
 * accept each other only while their strings match.
 */
package com.seldara.better_soul_stone.network;

import com.seldara.better_soul_stone.BetterSoulStoneModMain;
import com.seldara.better_soul_stone.network.packet.ActiveKeyPacket;
import com.seldara.better_soul_stone.network.packet.DoubleClickPacket;
import com.seldara.better_soul_stone.network.packet.LeftClickEmptyPacket;
import com.seldara.better_soul_stone.network.packet.OpenWorkbenchPacket;
import com.seldara.better_soul_stone.network.packet.PlayTTSBroadcastPacket;
import com.seldara.better_soul_stone.network.packet.RefreshSoulStoneEffectsPacket;
import com.seldara.better_soul_stone.network.packet.RequestSoulStoneTogglesPacket;
import com.seldara.better_soul_stone.network.packet.SetSoulStoneTogglePacket;
import com.seldara.better_soul_stone.network.packet.SyncAmaterasuPacket;
import com.seldara.better_soul_stone.network.packet.SyncSoulStoneTogglesPacket;
import com.seldara.better_soul_stone.network.packet.SyncVolumePacket;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class BetterSoulStoneSyncing {
    /**
     * Each side accepts the other only if this string is equal to its own, through the two equals
     * predicates. Changing it makes client and server builds that carry different values refuse
     * each other.
     */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The channel is named MODID:main. The field is static, so every packet class sends and
     * receives through this same instance.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath(BetterSoulStoneModMain.MODID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Registers every packet with its direction. The order gives the discriminators, so client and
     * server must run the same list.
     */
    public static void Init() {
        // Discriminators start at 0 and rise by one per registration, so this list gets ids 0 to
        // 10. Inserting or reordering a line shifts every later id on that side.
        int id = 0;
        // Each packet is registered with one of these directions, which ties it to a single side
        // of the connection.
        Optional<NetworkDirection> toServer = Optional.of(NetworkDirection.PLAY_TO_SERVER);
        Optional<NetworkDirection> toClient = Optional.of(NetworkDirection.PLAY_TO_CLIENT);
        CHANNEL.registerMessage(id++, OpenWorkbenchPacket.class, OpenWorkbenchPacket::encode, OpenWorkbenchPacket::decode, OpenWorkbenchPacket::handle, toServer);
        CHANNEL.registerMessage(id++, SetSoulStoneTogglePacket.class, SetSoulStoneTogglePacket::encode, SetSoulStoneTogglePacket::decode, SetSoulStoneTogglePacket::handle, toServer);
        CHANNEL.registerMessage(id++, SyncVolumePacket.class, SyncVolumePacket::encode, SyncVolumePacket::decode, SyncVolumePacket::handle, toServer);
        CHANNEL.registerMessage(id++, RefreshSoulStoneEffectsPacket.class, RefreshSoulStoneEffectsPacket::encode, RefreshSoulStoneEffectsPacket::decode, RefreshSoulStoneEffectsPacket::handle, toServer);
        CHANNEL.registerMessage(id++, RequestSoulStoneTogglesPacket.class, RequestSoulStoneTogglesPacket::encode, RequestSoulStoneTogglesPacket::decode, RequestSoulStoneTogglesPacket::handle, toServer);
        CHANNEL.registerMessage(id++, ActiveKeyPacket.class, ActiveKeyPacket::encode, ActiveKeyPacket::decode, ActiveKeyPacket::handle, toServer);
        CHANNEL.registerMessage(id++, DoubleClickPacket.class, DoubleClickPacket::encode, DoubleClickPacket::decode, DoubleClickPacket::handle, toServer);
        CHANNEL.registerMessage(id++, LeftClickEmptyPacket.class, LeftClickEmptyPacket::encode, LeftClickEmptyPacket::decode, LeftClickEmptyPacket::handle, toServer);
        CHANNEL.registerMessage(id++, PlayTTSBroadcastPacket.class, PlayTTSBroadcastPacket::encode, PlayTTSBroadcastPacket::decode, PlayTTSBroadcastPacket::handle, toClient);
        CHANNEL.registerMessage(id++, SyncAmaterasuPacket.class, SyncAmaterasuPacket::encode, SyncAmaterasuPacket::decode, SyncAmaterasuPacket::handle, toClient);
        // This last registration passes id without ++, so it takes 10. A packet added after it
        // needs id++ here, or it would get the same number.
        CHANNEL.registerMessage(id, SyncSoulStoneTogglesPacket.class, SyncSoulStoneTogglesPacket::encode, SyncSoulStoneTogglesPacket::decode, SyncSoulStoneTogglesPacket::handle, toClient);
    }
}
