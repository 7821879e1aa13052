// Stand-in for Minecraft's DataSlot.
package net.minecraft.world.inventory;

public class DataSlot {
    private int value;

    public void m_6422_(int v) { value = v; }
}
