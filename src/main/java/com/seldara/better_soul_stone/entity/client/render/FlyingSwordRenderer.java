package com.seldara.better_soul_stone.entity.client.render;

import com.seldara.better_soul_stone.entity.projectile.FlyingSwordEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Draws the flying sword as an iron sword item, pointed along the entity's yaw and pitch.
 */
public class FlyingSwordRenderer extends EntityRenderer<FlyingSwordEntity> {
    private final ItemRenderer itemRenderer;
    private final ItemStack sword = new ItemStack(Items.f_42383_);

    public FlyingSwordRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.15F; // 阴影半径
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_7392_(FlyingSwordEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Paired with the pose call after drawing, so the turns do not reach super.m_7392_.
        poseStack.m_85836_();
        poseStack.m_85837_(0.0D, entity.m_20206_() / 2.0D, 0.0D);
        // The item model's blade points up and to the right: turn it to the yaw, then tip it by
        // the pitch, and finally lay the blade along the flight direction.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.m_146908_() - 90.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(entity.m_146909_()));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(-45.0F));
        this.itemRenderer.m_269128_(sword, ItemDisplayContext.FIXED, packedLight, OverlayTexture.f_118083_,
                poseStack, buffer, entity.m_9236_(), entity.m_19879_());
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(FlyingSwordEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
