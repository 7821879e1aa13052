/*
 * Server-to-client flag for one entity, found by its int id, that sets or clears the
 * "is_amaterasu" key in that entity's persistent data on the client. encode writes the id and then
 * the flag, and decode reads them back in that order.
 */
package com.seldara.better_soul_stone.network.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class SyncAmaterasuPacket {
    private final int entityId;
    private final boolean isAmaterasu;

    public SyncAmaterasuPacket(int entityId, boolean isAmaterasu) {
        this.entityId = entityId;
        this.isAmaterasu = isAmaterasu;
    }

    public static void encode(SyncAmaterasuPacket msg, FriendlyByteBuf buffer) {
        buffer.writeInt(msg.entityId);
        buffer.writeBoolean(msg.isAmaterasu);
    }

    public static SyncAmaterasuPacket decode(FriendlyByteBuf buffer) {
        return new SyncAmaterasuPacket(buffer.readInt(), buffer.readBoolean());
    }

    public static void handle(SyncAmaterasuPacket msg, Supplier<NetworkEvent.Context> ctxGetter) {
        NetworkEvent.Context ctx = ctxGetter.get();
        ctx.enqueueWork(() -> {
            // The lookup runs in the queued work. An id with no matching entity leaves everything
            // unchanged.
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
            if (entity != null) {
                if (msg.isAmaterasu) {
                    // A true flag stores the key as true. A false flag passes the key to m_128473_
                    // instead of storing false.
                    entity.getPersistentData().m_128379_("is_amaterasu", true);
                } else {
                    entity.getPersistentData().m_128473_("is_amaterasu");
                }
            }
        });
        ctx.setPacketHandled(true);
    }
}
