// Stand-in for Minecraft's RenderStateShard.
package net.minecraft.client.renderer;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public abstract class RenderStateShard {
    public static final RenderStateShard f_110139_ = new Named("translucent_transparency");
    public static final RenderStateShard f_110110_ = new Named("no_cull");
    public static final RenderStateShard f_110152_ = new Named("lightmap");
    public static final RenderStateShard f_110153_ = new Named("no_lightmap");
    public static final RenderStateShard f_110154_ = new Named("overlay");
    public static final RenderStateShard f_110155_ = new Named("no_overlay");
    public static final RenderStateShard f_110126_ = new Named("lequal_depth_test");
    public static final RenderStateShard f_110114_ = new Named("color_write");

    protected final String f_110133_;

    /**
     * Keeps only the name; Minecraft's shard also holds setup and clear actions that change render
     * state.
     */
    protected RenderStateShard(String name) {
        this.f_110133_ = name;
    }

    @Override public String toString() { return f_110133_; }

    static class Named extends RenderStateShard {
        Named(String name) { super(name); }
    }

    public static class ShaderStateShard extends RenderStateShard {
        private final Supplier<ShaderInstance> shader;

        public ShaderStateShard(Supplier<ShaderInstance> shader) {
            super("shader");
            this.shader = shader;
        }
    }

    public static class TextureStateShard extends RenderStateShard {
        private final ResourceLocation texture;

        /**
         * blur and mipmap are dropped; Minecraft's shard applies them when binding.
         */
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super("texture");
            this.texture = texture;
        }
    }
}
