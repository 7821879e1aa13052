/*
 * Replaces the burning-entity flame with a black one for entities whose persistent data passes the
 * m_128441_ check for is_amaterasu. The renderFlame head injection draws its own stack of
 * camera-facing quads and cancels vanilla; other entities render as before. The quads go into one
 * RenderType built once in a static field, use two ModelBakery sprites in turn, and get their
 * vertices from a local helper.
 */
package com.seldara.better_soul_stone.mixin;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityRenderDispatcher.class)
public abstract class MixinEntityRenderDispatcher {

    /**
     * Its m_90590_ angle, negated, turns every flame quad about the axis in renderBlackFlame.
     */
    @Shadow
    public Camera f_114358_;

    @Shadow
    private static void m_114414_(PoseStack.Pose poseIn, VertexConsumer bufferIn, float x, float y, float z, float u, float v) {
    }

    /**
     * Built once at class load, so each frame reuses the same RenderType instead of creating a new
     * one.
     */
    @Unique
    private static final RenderType AMATERASU_RENDER_TYPE = RenderType.m_173215_(
            "amaterasu_fire",
            DefaultVertexFormat.f_85811_,
            VertexFormat.Mode.QUADS,
            2097152, true, true,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(new RenderStateShard.ShaderStateShard(GameRenderer::m_172814_))
                    .m_173290_(new RenderStateShard.TextureStateShard(TextureAtlas.f_118259_, false, false))
                    .m_110685_(RenderStateShard.f_110139_)
                    .m_110675_(RenderStateShard.f_110126_)
                    .m_110671_(RenderStateShard.f_110153_)
                    .m_110677_(RenderStateShard.f_110155_)
                    .m_110687_(RenderStateShard.f_110114_)
                    .m_110691_(true)
    );

    /**
     * Cancelling right after drawing skips vanilla's flame only for marked entities.
     */
    @Inject(method = "renderFlame", at = @At("HEAD"), cancellable = true)
    private void amaterasuRender(PoseStack pose, MultiBufferSource buffer, Entity entity, CallbackInfo ci) {
        if (entity.getPersistentData().m_128441_("is_amaterasu")) {
            betterSoulStone$renderBlackFlame(pose, buffer, entity);
            ci.cancel();
        }
    }

    /**
     * Pushes a pose, scales and turns it, then stacks quads upward until the scaled height is used
     * up, and pops the pose at the end.
     */
    @Unique
    private void betterSoulStone$renderBlackFlame(PoseStack poseStack, MultiBufferSource bufferSource, Entity entity) {
        TextureAtlasSprite sprite0 = ModelBakery.f_119219_.m_119204_();
        TextureAtlasSprite sprite1 = ModelBakery.f_119220_.m_119204_();

        poseStack.m_85836_();
        // The scale is 1.6 times m_20205_ on all axes, so every later offset is in scaled units; a
        // value of 0.6 gives 0.96.
        float widthScale = entity.m_20205_() * 1.6F;
        poseStack.m_85841_(widthScale, widthScale, widthScale);

        float halfWidth = 0.5F;
        // Dividing m_20206_ by that scale gives the height in scaled units; for example 1.8 / 0.96
        // = 1.875.
        float remainingHeight = entity.m_20206_() / widthScale;
        float yOffset = 0.0F;

        poseStack.m_252781_(Axis.f_252436_.m_252977_(-this.f_114358_.m_90590_()));
        // The z shift is -0.3 plus 0.02 per whole unit of height; 1.875 casts to 1, giving -0.28.
        poseStack.m_252880_(0.0F, 0.0F, -0.3F + (int) remainingHeight * 0.02F);

        VertexConsumer consumer = bufferSource.m_6299_(AMATERASU_RENDER_TYPE);

        int layer = 0;
        // Each pass uses up 0.45 of height, so 1.875 draws five layers (1.875, 1.425, 0.975,
        // 0.525, 0.075).
        while (remainingHeight > 0.0F) {
            // The ratio drops as layer grows against the height left, and alpha is 1.5 times that
            // ratio, capped at 1. Layer 0 gives alpha 1. Layer 1 with 1.425 left gives ratio 0.44
            // and alpha 0.66. Layer 2 with 0.975 left goes below zero, so its alpha is 0.
            double ratio = Math.max(0.0, 1.0 - (double) layer / remainingHeight * 0.8);
            float alpha = (float) Math.min(1.0, ratio * 1.5);

            // All channels stay zero, so every quad is black and only alpha varies.
            int red = 0;
            int green = 0;
            int blue = 0;

            // Even layers use sprite0 and odd layers use sprite1.
            TextureAtlasSprite currentSprite = (layer % 2 == 0) ? sprite0 : sprite1;
            float u0 = currentSprite.m_118409_();
            float v0 = currentSprite.m_118411_();
            float u1 = currentSprite.m_118410_();
            float v1 = currentSprite.m_118412_();

            // Layers 0, 1, 4 and 5 swap u0 and u1, mirroring the texture horizontally, while
            // layers 2, 3, 6 and 7 keep it.
            if ((layer / 2) % 2 == 0) {
                float tempU = u1;
                u1 = u0;
                u0 = tempU;
            }

            PoseStack.Pose lastPose = poseStack.m_85850_();
            // Corners run from +x bottom to -x bottom to -x top to +x top, each 1.4 units tall; a
            // negative yOffset raises later quads.
            betterSoulStone$amaterasuVertex(lastPose, consumer, halfWidth, 0.0F - yOffset, 0.0F, u1, v1, alpha, red / 255f, green / 255f, blue / 255f);
            betterSoulStone$amaterasuVertex(lastPose, consumer, -halfWidth, 0.0F - yOffset, 0.0F, u0, v1, alpha, red / 255f, green / 255f, blue / 255f);
            betterSoulStone$amaterasuVertex(lastPose, consumer, -halfWidth, 1.4F - yOffset, 0.0F, u0, v0, alpha, red / 255f, green / 255f, blue / 255f);
            betterSoulStone$amaterasuVertex(lastPose, consumer, halfWidth, 1.4F - yOffset, 0.0F, u1, v0, alpha, red / 255f, green / 255f, blue / 255f);

            // Each next layer sits 0.45 higher and is 10% narrower, so halfWidth goes 0.5, 0.45,
            // 0.405.
            remainingHeight -= 0.45F;
            yOffset -= 0.45F;
            halfWidth *= 0.9F;
            layer++;
        }

        // Undoes the scale, rotation and translation pushed at the start, so the caller's pose
        // stack is left unchanged.
        poseStack.m_85849_();
    }

    /**
     * Transforms the position by pose.m_252922_() and writes colour in red, green, blue, alpha
     * order. It then writes the uv, OverlayTexture.f_118083_, 0 through m_85969_, and normal (0,
     * 1, 0) through pose.m_252943_() before ending the vertex.
     */
    @Unique
    private static void betterSoulStone$amaterasuVertex(
            PoseStack.Pose pose, VertexConsumer consumer,
            float x, float y, float z, float u, float v,
            float alpha, float red, float green, float blue) {
        consumer.m_252986_(pose.m_252922_(), x, y, z)
                .m_85950_(red, green, blue, alpha)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(0)
                .m_252939_(pose.m_252943_(), 0.0F, 1.0F, 0.0F)
                .m_5752_();
    }
}
