/*
 * Relays a left click on empty air from client to server with no payload. There the click is
 * rebuilt as an event around the sending player and handed to the left-click logics.
 */
package com.seldara.better_soul_stone.network.packet;

import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneLeftClick;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent when the player left-clicks empty air, which only the client sees: the sender's left-click
 * logics run on the server.
 */
public class LeftClickEmptyPacket {

    public static void encode(LeftClickEmptyPacket msg, FriendlyByteBuf buffer){

    }

    public static LeftClickEmptyPacket decode(FriendlyByteBuf buffer){
        return new LeftClickEmptyPacket();
    }

    public static void handle(LeftClickEmptyPacket msg, Supplier<NetworkEvent.Context> ctx){
        // The work is queued onto the main server thread, and the sender is looked up inside that
        // task.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if(player != null){
                // The dispatcher takes the event type, so a new LeftClickEmpty is built around the
                // server-side player. It goes straight to the dispatcher and is not posted on the
                // event bus.
                ISoulStoneLeftClick.dispatchLeftClickEmpty(new PlayerInteractEvent.LeftClickEmpty(player));
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
