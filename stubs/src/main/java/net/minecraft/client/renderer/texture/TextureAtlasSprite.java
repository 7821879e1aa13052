// Stand-in for Minecraft's TextureAtlasSprite.
package net.minecraft.client.renderer.texture;

public record TextureAtlasSprite(float u0, float u1, float v0, float v1) {
    public float m_118409_() { return u0; }
    public float m_118410_() { return u1; }
    public float m_118411_() { return v0; }
    public float m_118412_() { return v1; }
}
