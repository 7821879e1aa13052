// Stand-in for Minecraft's MouseHandler.
package net.minecraft.client;

public class MouseHandler {
    public boolean grabbed;

    public void m_91601_() { grabbed = true; }
}
