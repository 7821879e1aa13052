package com.seldara.better_soul_stone.network.packet;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the toggle screen when it closes: the server re-runs the equip hooks of the sender's
 * stones for the switches changed meanwhile.
 */
public class RefreshSoulStoneEffectsPacket {

    public static void encode(RefreshSoulStoneEffectsPacket msg, FriendlyByteBuf buffer){

    }

    public static RefreshSoulStoneEffectsPacket decode(FriendlyByteBuf buffer){
        return new RefreshSoulStoneEffectsPacket();
    }

    public static void handle(RefreshSoulStoneEffectsPacket msg, Supplier<NetworkEvent.Context> ctx){
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if(player != null){
                SoulStoneManager.refresh(player);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
