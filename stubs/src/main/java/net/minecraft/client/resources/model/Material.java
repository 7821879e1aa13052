// Stand-in for Minecraft's Material.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public record Material(ResourceLocation atlas, ResourceLocation texture) {
    /**
     * Spans the whole atlas, not the texture's own region.
     */
    public TextureAtlasSprite m_119204_() { return new TextureAtlasSprite(0.0F, 1.0F, 0.0F, 1.0F); }
}
