// Stand-in for Minecraft's EntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher f_114476_;
    private final Font font;
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.f_114476_ = context.m_174022_();
        this.font = context.m_174028_();
    }

    public abstract ResourceLocation m_5478_(T entity);
    public Font m_114481_() { return font; }
    /**
     * Only players show a name; Minecraft checks the entity's own name flag and a named entity
     * under the crosshair.
     */
    protected boolean m_6512_(T entity) { return entity instanceof net.minecraft.world.entity.player.Player; }

    // As Forge's render: RenderNameTagEvent decides whether the name tag is drawn and what it says.
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffer, int light) {
        RenderNameTagEvent event = new RenderNameTagEvent(entity, entity.m_5446_(), this, pose, buffer, light, partialTick);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() != Event.Result.DENY && (event.getResult() == Event.Result.ALLOW || m_6512_(entity))) {
            m_7649_(entity, event.getContent(), pose, buffer, light);
        }
    }

    protected void m_7649_(T entity, Component name, PoseStack pose, MultiBufferSource buffer, int light) {
        // One see-through pass at the current pose; Minecraft also lifts and scales the tag and
        // checks distance.
        font.m_272077_(name, -font.m_92852_(name) / 2.0F, 0, 0x20FFFFFF, false, pose.m_85850_().m_252922_(), buffer, Font.DisplayMode.SEE_THROUGH, 0, light);
    }
}
