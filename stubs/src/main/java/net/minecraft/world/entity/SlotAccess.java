// Stand-in for Minecraft's SlotAccess.
package net.minecraft.world.entity;


public interface SlotAccess {
}
