// Stand-in for Minecraft's PlayerList.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new LinkedHashSet<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> m_11314_() { return players; }
    public void m_5749_(GameProfile profile) { ops.add(profile.getId()); }
    public void m_5750_(GameProfile profile) { ops.remove(profile.getId()); }
    /**
     * Only this set decides here; the game also counts the singleplayer owner when commands are
     * allowed.
     */
    public boolean m_11303_(GameProfile profile) { return ops.contains(profile.getId()); }

    public void m_240416_(Component message, boolean overlay) {
        for (ServerPlayer p : players) p.m_5661_(message, overlay);
    }

    public void m_11261_(ServerPlayer player) {
        players.add(player);
        player.m_284127_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void m_11286_(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        player.m_284127_().removePlayer(player);
    }

    // A new player object takes the old one's place after death or a return from the End.
    public ServerPlayer m_11236_(ServerPlayer old, boolean keepEverything) {
        players.remove(old);
        old.m_284127_().removePlayer(old);
        // Unlike the game, the new player takes none of the old one's state, and no respawn event
        // is posted.
        ServerPlayer fresh = new ServerPlayer(server, old.m_284127_(), old.m_36316_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, !keepEverything));
        players.add(fresh);
        old.m_284127_().m_7967_(fresh);
        return fresh;
    }
}
