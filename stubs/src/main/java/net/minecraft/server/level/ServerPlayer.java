// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

/**
 * ServerPlayer only records the messages it is sent, where the game sends them to the client;
 * opening a menu sets the menu without sending the open-screen packet or posting the container
 * open event.
 */
public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
    private final MinecraftServer server;
    private GameType gameMode = GameType.SURVIVAL;
    private int containerCounter;
    // Every chat or action-bar message this player received.
    public final List<Component> receivedMessages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
        this.server = server;
    }

    public ServerLevel m_284127_() { return (ServerLevel) m_9236_(); }
    @Override public MinecraftServer m_20194_() { return server; }
    @Override public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
    @Override public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }
    public GameType gameMode() { return gameMode; }

    public boolean m_143403_(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        m_150110_().f_35936_ = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        m_150110_().f_35937_ = mode == GameType.CREATIVE;
        if (!m_150110_().f_35936_) m_150110_().f_35935_ = false;
        return true;
    }

    /**
     * Only records the message here; the game sends it to the client over the connection.
     */
    @Override public void m_5661_(Component message, boolean actionBar) { receivedMessages.add(message); }

    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        // The menu is set without the open-screen packet or the container open event that the game
        // sends.
        f_36096_ = provider.m_7208_(containerCounter, m_150109_(), this);
        return OptionalInt.of(containerCounter);
    }
}
