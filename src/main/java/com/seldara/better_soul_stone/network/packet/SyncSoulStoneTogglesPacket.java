/*
 * Server-to-client snapshot of the soul stone ids that are disabled for a player, stored on the
 * client in SoulStoneToggleClientState. encode writes a count followed by each id, and decode
 * rebuilds the set in that order. handle passes the set to the client state only on the client
 * dist.
 */
package com.seldara.better_soul_stone.network.packet;

import com.seldara.better_soul_stone.client.SoulStoneToggleClientState;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncSoulStoneTogglesPacket {
    private final Set<String> disabledIds;

    public SyncSoulStoneTogglesPacket(Set<String> disabledIds) {
        // A null argument becomes an empty set. Any other set is copied into a LinkedHashSet, so
        // later changes to the caller's set do not reach this packet and encode keeps the
        // insertion order.
        this.disabledIds = disabledIds == null ? Collections.emptySet() : new LinkedHashSet<>(disabledIds);
    }

    public Set<String> getDisabledIds() {
        // Callers get a read-only view of the stored set.
        return Collections.unmodifiableSet(disabledIds);
    }

    public static void encode(SyncSoulStoneTogglesPacket msg, FriendlyByteBuf buffer) {
        buffer.m_130130_(msg.disabledIds.size());
        for (String soulStoneId : msg.disabledIds) {
            buffer.m_130070_(soulStoneId);
        }
    }

    public static SyncSoulStoneTogglesPacket decode(FriendlyByteBuf buffer) {
        // The count read here drives the loop, so a packet encoded from an empty set decodes to an
        // empty set. Repeated ids collapse into one entry in the LinkedHashSet.
        int size = buffer.m_130242_();
        Set<String> disabledIds = new LinkedHashSet<>();
        for (int i = 0; i < size; i++) {
            disabledIds.add(buffer.m_130136_(Short.MAX_VALUE));
        }
        return new SyncSoulStoneTogglesPacket(disabledIds);
    }

    public static void handle(SyncSoulStoneTogglesPacket msg, Supplier<NetworkEvent.Context> ctxGetter) {
        NetworkEvent.Context ctx = ctxGetter.get();
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHandler.handle(msg)));
        ctx.setPacketHandled(true);
    }

    private static class ClientHandler {
        private static void handle(SyncSoulStoneTogglesPacket msg) {
            // The client state receives the packet's own set, not the read-only view.
            SoulStoneToggleClientState.setDisabledIds(msg.disabledIds);
        }
    }
}
