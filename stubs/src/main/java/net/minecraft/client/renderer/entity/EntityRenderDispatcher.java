// Stand-in for Minecraft's EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    // The providers the registration event gave, by entity type.
    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Minecraft minecraft;
    public Camera f_114358_ = new Camera();

    public EntityRenderDispatcher(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        // Renderers are built lazily on first use and cached per type; Minecraft builds them all
        // when resources reload.
        return (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.m_6095_(), type -> {
            EntityRendererProvider.Context ctx = new EntityRendererProvider.Context(this, minecraft.f_91062_);
            EntityRendererProvider<?> provider = PROVIDERS.get(type);
            return provider != null ? provider.m_174009_(ctx) : new EntityRenderer<Entity>(ctx) {
                @Override public ResourceLocation m_5478_(Entity e) { return TextureAtlas.f_118259_; }
            };
        });
    }

    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack pose,
                                             MultiBufferSource buffer, int light) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        // Only translates and draws; Minecraft also applies the renderer's offset and draws
        // shadow, fire and hitboxes.
        pose.m_85836_();
        pose.m_85837_(x, y, z);
        renderer.m_7392_(entity, yaw, partialTick, pose, buffer, light);
        pose.m_85849_();
    }
}
