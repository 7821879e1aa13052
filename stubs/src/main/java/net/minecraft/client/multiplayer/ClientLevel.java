// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final RecipeManager recipes = new RecipeManager();

    public ClientLevel() {
        super(true, Level.f_46428_);
    }

    @Override public MinecraftServer m_7654_() { return null; }
    @Override public RecipeManager m_7465_() { return recipes; }

    /**
     * Unlike Minecraft, an entity already holding this id is not removed first.
     */
    public void m_104739_(int id, Entity entity) {
        entity.m_20234_(id);
        entity.setLevel(this);
        entities.add(entity);
    }

    public void tick() {
        for (Entity e : entities()) {
            e.f_19797_++;
            e.m_8119_();
        }
    }
}
