package com.seldara.better_soul_stone.network.packet;

import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneDoubleClick;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent when a key mapping is pressed twice in quick succession, with the mapping's name: the
 * sender's double-click logics run on the server.
 */
public class DoubleClickPacket {
    private final String keyType;

    public DoubleClickPacket(String keyType) {
        this.keyType = keyType;
    }

    public static void encode(DoubleClickPacket msg, FriendlyByteBuf buffer) {
        buffer.m_130070_(msg.keyType);
    }

    public static DoubleClickPacket decode(FriendlyByteBuf buffer) {
        return new DoubleClickPacket(buffer.m_130136_(Short.MAX_VALUE));
    }

    public static void handle(DoubleClickPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                ISoulStoneDoubleClick.dispatch(player, msg.keyType);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
