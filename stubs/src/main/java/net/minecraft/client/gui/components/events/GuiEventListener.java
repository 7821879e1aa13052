// Stand-in for Minecraft's GuiEventListener.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) { return false; }
    default boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }
}
