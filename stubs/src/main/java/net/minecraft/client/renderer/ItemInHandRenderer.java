// Stand-in for Minecraft's ItemInHandRenderer.
package net.minecraft.client.renderer;

import net.minecraft.world.InteractionHand;

public class ItemInHandRenderer {
    public void m_109320_(InteractionHand hand) { }
}
