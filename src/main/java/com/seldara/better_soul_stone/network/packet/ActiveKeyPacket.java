/*
 * Carries a key-press signal with no payload from client to server, and the handler runs the
 * sender's active-key logics on the server thread.
 */
package com.seldara.better_soul_stone.network.packet;

import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneActiveKey;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent when the special key is pressed: the sender's active-key logics run on the server.
 */
public class ActiveKeyPacket {

    /**
     * The body is empty because the packet carries no data; the handler learns who pressed the key
     * from the network context.
     */
    public static void encode(ActiveKeyPacket msg, FriendlyByteBuf buffer){

    }

    public static ActiveKeyPacket decode(FriendlyByteBuf buffer){
        return new ActiveKeyPacket();
    }

    public static void handle(ActiveKeyPacket msg, Supplier<NetworkEvent.Context> ctx){
        // The work is queued onto the main server thread rather than run on the network thread
        // that delivers the packet.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // getSender gives null when no server player sent the packet, and then nothing runs.
            if(player != null){
                ISoulStoneActiveKey.dispatch(player);
            }
        });
        // The packet is marked handled right away, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
