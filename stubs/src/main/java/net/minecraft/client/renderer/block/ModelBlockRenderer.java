// Stand-in for Minecraft's ModelBlockRenderer.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ModelBlockRenderer {
    // A cube: six faces of four vertices.
    public void m_234379_(Level level, BakedModel model, BlockState state, BlockPos pos, PoseStack pose, VertexConsumer consumer,
                          boolean checkSides, RandomSource random, long seed, int overlay) {
        // The model and sides are ignored, unlike Minecraft, which draws the model's quads.
        for (int i = 0; i < 24; i++) consumer.m_252986_(pose.m_85850_().m_252922_(), 0, 0, 0).m_5752_();
    }
}
