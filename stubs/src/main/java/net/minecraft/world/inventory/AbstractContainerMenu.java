// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractContainerMenu {
    public final int f_38840_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.f_38840_ = containerId;
    }

    public void m_6199_(Container container) { }
    public void m_38946_() { }
    /**
     * Always true, whereas the game leaves this abstract.
     */
    public boolean m_6875_(Player player) { return true; }
}
