/*
 * Sends one text string to the client, which passes it to TTSUtil for playback. encode writes the
 * string and decode reads it back with Short.MAX_VALUE as the limit passed to m_130136_. handle
 * queues the playback and runs it only on the client dist.
 */
package com.seldara.better_soul_stone.network.packet;

import com.seldara.better_soul_stone.util.TTSUtil;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class PlayTTSBroadcastPacket {
    private final String broadcastText;

    public PlayTTSBroadcastPacket(String broadcastText) {
        this.broadcastText = broadcastText;
    }

    public static void encode(PlayTTSBroadcastPacket msg, FriendlyByteBuf buffer) {
        buffer.m_130070_(msg.broadcastText);
    }

    public static PlayTTSBroadcastPacket decode(FriendlyByteBuf buffer) {
        return new PlayTTSBroadcastPacket(buffer.m_130136_(Short.MAX_VALUE));
    }

    public static void handle(PlayTTSBroadcastPacket msg, Supplier<NetworkEvent.Context> ctxGetter) {
        NetworkEvent.Context ctx = ctxGetter.get();
        // unsafeRunWhenOn skips the call on a dedicated server. The nested ClientCommandHandler
        // keeps the Minecraft reference out of this class's own method bodies.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientCommandHandler.handlePacket(msg)));
        ctx.setPacketHandled(true);
    }

    private static class ClientCommandHandler {
        private static void handlePacket(PlayTTSBroadcastPacket msg) {
            // Playback is skipped whenever f_91074_ is null.
            if (Minecraft.m_91087_().f_91074_ != null) {
                TTSUtil.getInstance().play(msg.broadcastText);
            }
        }
    }
}
