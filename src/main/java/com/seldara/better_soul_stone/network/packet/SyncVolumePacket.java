/*
 * Client-to-server report of a master volume, kept on the server per sender in the shared static
 * VOLUMES map, keyed by the player's UUID.
 */
package com.seldara.better_soul_stone.network.packet;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraftforge.network.NetworkEvent;

public class SyncVolumePacket {
    private final float masterVolume;

    /**
     * Filled only by handle's queued work. Each player has at most one entry, and it is
     * overwritten by every newer packet. Entries are never removed here.
     */
    public static final Map<UUID, Float> VOLUMES = new HashMap<>();

    public SyncVolumePacket(float masterVolume) {
        this.masterVolume = masterVolume;
    }

    public static void encode(SyncVolumePacket msg, FriendlyByteBuf buffer) {
        buffer.writeFloat(msg.masterVolume);
    }

    public static SyncVolumePacket decode(FriendlyByteBuf buffer) {
        return new SyncVolumePacket(buffer.readFloat());
    }

    public static void handle(SyncVolumePacket msg, Supplier<NetworkEvent.Context> ctxGetter) {
        NetworkEvent.Context ctx = ctxGetter.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player != null) {
                // The raw value goes through m_14036_ with bounds 0.0 and 100.0 before it is
                // stored.
                float clampedVolume = Mth.m_14036_(msg.masterVolume, 0.0f, 100.0f);
                VOLUMES.put(player.m_20148_(), clampedVolume);
            }
        });
        ctx.setPacketHandled(true);
    }
}
