// Stand-in for Minecraft's GameRenderer.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.ItemInHandRenderer;

public class GameRenderer {
    public final ItemInHandRenderer f_109055_ = new ItemInHandRenderer();

    /**
     * Always gives null in this stub, while the game returns the shader it has loaded.
     */
    public static ShaderInstance m_172814_() { return null; }
}
