// Stand-in for Minecraft's ItemBlockRenderTypes.
package net.minecraft.client.renderer;

import net.minecraft.world.level.block.state.BlockState;

public class ItemBlockRenderTypes {
    /**
     * Every state gets solid; Minecraft picks by block.
     */
    public static RenderType m_109293_(BlockState state) { return RenderType.m_110451_(); }
}
