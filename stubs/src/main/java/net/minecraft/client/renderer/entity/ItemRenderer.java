// Stand-in for Minecraft's ItemRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    // One quad per item, in the item's render type.
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffer, Level level, int seed) {
        // Draws one solid quad whatever the item, ignoring model, context, light and overlay.
        if (stack.m_41619_()) return;
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110451_());
        for (int i = 0; i < 4; i++) consumer.m_252986_(pose.m_85850_().m_252922_(), 0, 0, 0).m_85950_(1, 1, 1, 1).m_5752_();
    }
}
