// Stand-in for Minecraft's MultiBufferSource.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    // Counts the vertices it is given and keeps the text drawn into it, with the font that drew it.
    class BufferSource implements MultiBufferSource {
        public record Text(Class<?> font, String text) { }

        public final List<Text> texts = new ArrayList<>();
        public int vertices;

        /**
         * Each call gives a fresh consumer that drops all vertex data and only counts finished
         * vertices, where Minecraft's batches buffers per render type.
         */
        public VertexConsumer m_6299_(RenderType type) {
            return new VertexConsumer() {
                public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { return this; }
                public VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }
                public VertexConsumer m_7421_(float u, float v) { return this; }
                public VertexConsumer m_86008_(int overlay) { return this; }
                public VertexConsumer m_85969_(int light) { return this; }
                public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }
                public void m_5752_() { vertices++; }
            };
        }

        public String allText() {
            StringBuilder sb = new StringBuilder();
            texts.forEach(t -> sb.append(t.text()));
            return sb.toString();
        }
    }
}
