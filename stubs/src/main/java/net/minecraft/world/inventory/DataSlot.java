// Stand-in for Minecraft's DataSlot.
package net.minecraft.world.inventory;

public class DataSlot {
    private int value;

    public int m_6501_() { return value; }
    public void m_6422_(int v) { value = v; }
}
