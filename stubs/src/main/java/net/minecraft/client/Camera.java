// Stand-in for Minecraft's Camera.
package net.minecraft.client;

public class Camera {
    private float yRot;

    public float m_90590_() { return yRot; }
}
