/*
 * Handles a client-to-server request that has no payload. The server answers with a
 * SyncSoulStoneTogglesPacket that holds the sender's disabled ids and goes to that player alone.
 */
package com.seldara.better_soul_stone.network.packet;

import com.seldara.better_soul_stone.network.BetterSoulStoneSyncing;
import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneToggleManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Sent once by the toggle screen when it opens: the server answers with the sender's switched-off
 * ids.
 */
public class RequestSoulStoneTogglesPacket {

    public static void encode(RequestSoulStoneTogglesPacket msg, FriendlyByteBuf buffer){

    }

    public static RequestSoulStoneTogglesPacket decode(FriendlyByteBuf buffer){
        return new RequestSoulStoneTogglesPacket();
    }

    public static void handle(RequestSoulStoneTogglesPacket msg, Supplier<NetworkEvent.Context> ctx){
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if(player != null){
                // PacketDistributor.PLAYER sends the reply only to the player who asked. The
                // disabled ids are read when the queued task runs on the server thread, so the
                // reply reflects the state at that moment.
                BetterSoulStoneSyncing.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncSoulStoneTogglesPacket(SoulStoneToggleManager.getDisabledIds(player)));
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
