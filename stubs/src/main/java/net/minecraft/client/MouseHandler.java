// Stand-in for Minecraft's MouseHandler.
package net.minecraft.client;

public class MouseHandler {
    private boolean grabbed;

    public void m_91601_() { grabbed = true; }
    public boolean m_91600_() { return grabbed; }
}
