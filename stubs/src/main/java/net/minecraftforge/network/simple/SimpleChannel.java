// Stand-in for Forge's SimpleChannel.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

// One process plays both sides: every send goes through the encoder, a buffer and the decoder, then the other side's handler.
public class SimpleChannel {
    private record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) { }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();
    private final Map<Integer, Class<?>> indexes = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        if (indexes.putIfAbsent(index, type) != null) throw new IllegalArgumentException("Duplicate discriminator " + index + " on " + name);
        messages.put(type, new Message<>(type, encoder, decoder, handler, direction));
    }

    public <M> void sendToServer(M message) {
        Minecraft mc = Minecraft.m_91087_();
        ServerPlayer sender = mc.serverPlayer();
        deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null) return;
        // A PLAYER target whose UUID differs from the local player's gets nothing here, and
        // nothing is sent when there is no client or local player; Forge sends the message over
        // the target player's connection.
        if (target.distributor() == PacketDistributor.PLAYER && target.input().get() instanceof ServerPlayer p
                && !p.m_20148_().equals(mc.f_91074_.m_20148_())) return;
        deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
    }

    private <M> void deliver(M message, NetworkEvent.Context context) {
        Message<M> m = (Message<M>) messages.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        if (m.direction.isPresent() && m.direction.get() != context.getDirection()) {
            throw new IllegalStateException(message.getClass().getSimpleName() + " may only travel " + m.direction.get());
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        m.encoder.accept(message, buf);
        M decoded = m.decoder.apply(buf);
        // The handler runs synchronously on the sender's thread with the decoded copy; in Forge it
        // runs on the receiving side after network transport.
        m.handler.accept(decoded, () -> context);
    }
}
