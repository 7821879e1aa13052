// Stand-in for Minecraft's ShaderInstance.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;
import java.io.IOException;
import java.io.InputStream;
import net.minecraft.resources.ResourceLocation;

// Loads a core shader as the game does: its JSON names a vertex and a fragment program, and all three must be present.
public class ShaderInstance {
    public ShaderInstance(Object resourceProvider, ResourceLocation name, VertexFormat format) throws IOException {
        String json = read(name.m_135827_(), "shaders/core/" + name.m_135815_() + ".json");
        for (String key : new String[]{"vertex", "fragment"}) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + key + "\"\\s*:\\s*\"([^\"]+)\"").matcher(json);
            if (!m.find()) throw new IOException(name + " names no " + key + " program");
            ResourceLocation program = new ResourceLocation(m.group(1));
            read(program.m_135827_(), "shaders/core/" + program.m_135815_() + (key.equals("vertex") ? ".vsh" : ".fsh"));
        }
    }

    private static String read(String namespace, String path) throws IOException {
        try (InputStream in = ShaderInstance.class.getResourceAsStream("/assets/" + namespace + "/" + path)) {
            if (in == null) throw new IOException("Missing shader resource " + namespace + ":" + path);
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

}
