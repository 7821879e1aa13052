/*
 * Draws an item stack as a player head, taking the skin owner from a SoulOwner compound in the
 * stack's tag when one is present. A single shared INSTANCE is built when the class loads, and its
 * constructor reads from the running Minecraft client, so the class has to stay on the client
 * side. The skull model is baked once in the constructor and reused for every render.
 */
package com.seldara.better_soul_stone.client.rendering;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.SkullModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.SkullBlockRenderer;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.SkullBlock;

public class PlayerSoulItemRenderer extends BlockEntityWithoutLevelRenderer {
    public static final PlayerSoulItemRenderer INSTANCE = new PlayerSoulItemRenderer();
    private final SkullModel playerHeadModel;

    public PlayerSoulItemRenderer() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
        this.playerHeadModel = new SkullModel(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171163_));
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext transformType,
                             PoseStack poseStack, MultiBufferSource buffer,
                             int packedLight, int packedOverlay) {
        poseStack.m_85836_();

        // Stays null when the stack has no tag or its SoulOwner entry is not a compound, and the
        // null profile is then passed to the player skull render-type lookup.
        GameProfile ownerProfile = null;
        // 10 is the NBT type id of a compound tag
        if (stack.m_41782_() && stack.m_41783_().m_128425_("SoulOwner", 10)) {
            ownerProfile = NbtUtils.m_129228_(stack.m_41783_().m_128469_("SoulOwner"));
        }
        RenderType renderType = SkullBlockRenderer.m_112523_(SkullBlock.Types.PLAYER, ownerProfile);
        poseStack.m_85841_(1.0F, -1.0F, -1.0F);
        poseStack.m_85837_(0.5, -0.5, -0.5);
        SkullBlockRenderer.m_173663_(null, 180.0F, 0.0F, poseStack, buffer, packedLight, this.playerHeadModel, renderType);
        poseStack.m_85849_();
    }
}
