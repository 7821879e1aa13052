// Stand-in for Minecraft's SkullBlockRenderer.
package net.minecraft.client.renderer.blockentity;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.SkullModelBase;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.SkullBlock;

public class SkullBlockRenderer {
    public static RenderType m_112523_(SkullBlock.Types type, GameProfile profile) { return RenderType.m_110451_(); }

    public static void m_173663_(Direction direction, float yRot, float mouth, PoseStack pose, MultiBufferSource buffer, int light,
                                 SkullModelBase model, RenderType type) {
        // Only asks for the buffer and draws nothing into it, unlike Minecraft.
        buffer.m_6299_(type);
    }
}
