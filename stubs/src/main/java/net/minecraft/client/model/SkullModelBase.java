// Stand-in for Minecraft's SkullModelBase.
package net.minecraft.client.model;

public abstract class SkullModelBase {
}
