// Stand-in for Minecraft's Minecraft.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font(id -> null, false);
    public final GameRenderer f_91063_ = new GameRenderer();
    public final MouseHandler f_91067_ = new MouseHandler();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(this);
    private final EntityModelSet entityModels = new EntityModelSet();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private MinecraftServer server;
    // What the chat and action bar showed.
    public final List<Component> chat = new ArrayList<>();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }

    public void setSingleplayerServer(MinecraftServer server) { this.server = server; }
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }
    public EntityModelSet m_167973_() { return entityModels; }
    public BlockEntityRenderDispatcher m_167982_() { return blockEntityRenderDispatcher; }

    // The integrated server's player behind the local one.
    public ServerPlayer serverPlayer() {
        if (server == null || f_91074_ == null) return null;
        for (ServerPlayer p : server.m_6846_().m_11314_()) if (p.m_20148_().equals(f_91074_.m_20148_())) return p;
        return null;
    }

    /**
     * Runs the task at once on the calling thread; the game queues tasks sent from other threads
     * for its main thread.
     */
    public void m_6937_(Runnable task) { task.run(); }

    // As Forge's setScreen: Opening may cancel or replace the screen, and the old one is told it closed.
    public void m_91152_(Screen screen) {
        if (screen != null) {
            ScreenEvent.Opening opening = new ScreenEvent.Opening(screen, f_91080_);
            if (MinecraftForge.EVENT_BUS.post(opening)) return;
            screen = opening.getNewScreen();
        }
        // A null screen just clears it here; the game would show the title or death screen and
        // grab the mouse.
        if (f_91080_ != null && screen != f_91080_) f_91080_.m_7861_();
        f_91080_ = screen;
        // Fixed 640 by 360 size; the game passes the window's scaled size.
        if (screen != null) screen.m_6575_(this, 640, 360);
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        if (f_91073_ != null) f_91073_.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
