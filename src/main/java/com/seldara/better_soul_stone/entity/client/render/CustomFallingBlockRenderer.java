/*
 * Draws a FallingBlockEntity as the block model of the state it carries, using the block
 * dispatcher's model renderer. Drawing is skipped when the state is not a plain model, or when it
 * equals the block already standing at the entity's position. The model's random seed comes from
 * the entity's start position, so variant models keep one look for the whole fall.
 */
package com.seldara.better_soul_stone.entity.client.render;

import com.seldara.better_soul_stone.entity.FallingBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;

public class CustomFallingBlockRenderer extends EntityRenderer<FallingBlockEntity> {
    private final BlockRenderDispatcher dispatcher;

    public CustomFallingBlockRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.5F; // 阴影半径
        this.dispatcher = context.m_234597_();
    }

    @Override
    public void m_7392_(FallingBlockEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        BlockState blockstate = entity.getBlockState();

        // 渲染条件：必须是标准方块模型，且与实体所在位置的方块不同
        if (blockstate.m_60799_() == RenderShape.MODEL) {
            Level level = entity.m_9236_();
            // Comparing against the level's block keeps a second copy from being drawn over an
            // identical block in the same spot.
            if (blockstate != level.m_8055_(entity.m_20183_()) && blockstate.m_60799_() != RenderShape.INVISIBLE) {

                poseStack.m_85836_();

                // 归位位移：BlockRenderDispatcher 默认渲染方块的“西北下角”在 (0,0,0)
                poseStack.m_85837_(-0.5D, 0.0D, -0.5D);

                // Passes the level and the entity's current block position to the model renderer.
                // The false flag draws every face without culling against neighbours, and the
                // buffer uses the render type registered for this block's layer.
                this.dispatcher.m_110937_().m_234379_(
                        level,
                        this.dispatcher.m_110910_(blockstate),
                        blockstate,
                        entity.m_20183_(),
                        poseStack,
                        buffer.m_6299_(ItemBlockRenderTypes.m_109293_(blockstate)),
                        false,
                        RandomSource.m_216327_(),
                        blockstate.m_60726_(entity.getStartPos()), // 以起始位置计算模型随机种子
                        OverlayTexture.f_118083_
                );

                // The pose is popped before the base renderer runs, so its drawing is not shifted
                // by the half-block offset.
                poseStack.m_85849_();
                super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
            }
        }
    }

    @Override
    public ResourceLocation m_5478_(FallingBlockEntity entity) {
        // Block models sample the block atlas, so the texture reported for this entity is that
        // atlas.
        return TextureAtlas.f_118259_;
    }
}
