// Stand-in for Minecraft's SkullBlock.
package net.minecraft.world.level.block;

public class SkullBlock {
    public enum Types { SKELETON, WITHER_SKELETON, PLAYER, ZOMBIE, CREEPER, PIGLIN, DRAGON }
}
