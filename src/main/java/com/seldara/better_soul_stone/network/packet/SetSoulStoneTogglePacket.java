/*
 * Client-to-server request to turn one soul stone id on or off for the sending player. The server
 * records the change through SoulStoneToggleManager. It then answers only that player with a
 * SyncSoulStoneTogglesPacket holding the full disabled-id set, so the client replaces its state
 * instead of patching it.
 */
package com.seldara.better_soul_stone.network.packet;

import com.seldara.better_soul_stone.network.BetterSoulStoneSyncing;
import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneToggleManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SetSoulStoneTogglePacket {
    private final String soulStoneId;
    private final boolean enabled;

    public SetSoulStoneTogglePacket(String soulStoneId, boolean enabled) {
        this.soulStoneId = soulStoneId;
        this.enabled = enabled;
    }

    public String getSoulStoneId() {
        return soulStoneId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static void encode(SetSoulStoneTogglePacket msg, FriendlyByteBuf buffer) {
        buffer.m_130070_(msg.soulStoneId);
        buffer.writeBoolean(msg.enabled);
    }

    public static SetSoulStoneTogglePacket decode(FriendlyByteBuf buffer) {
        // Java evaluates arguments left to right, so the id is read before the boolean, in the
        // same order encode writes them.
        return new SetSoulStoneTogglePacket(buffer.m_130136_(Short.MAX_VALUE), buffer.readBoolean());
    }

    public static void handle(SetSoulStoneTogglePacket msg, Supplier<NetworkEvent.Context> ctxGetter) {
        NetworkEvent.Context ctx = ctxGetter.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player != null) {
                // Packets with no sender player are dropped without a reply.
                SoulStoneToggleManager.setEnabled(player, msg.soulStoneId, msg.enabled);
                // The reply is built after setEnabled, so the disabled set it carries already
                // includes this change.
                BetterSoulStoneSyncing.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncSoulStoneTogglesPacket(SoulStoneToggleManager.getDisabledIds(player)));
            }
        });
        ctx.setPacketHandled(true);
    }
}
