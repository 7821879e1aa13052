// Stand-in for Minecraft's Font.
package net.minecraft.client.gui;

import java.util.function.Function;
import net.minecraft.client.gui.font.FontSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix4f;

// Every glyph is six pixels wide; drawing leaves the text in the buffer source.
public class Font {
    public final Function<ResourceLocation, FontSet> f_92713_;

    /**
     * filterFishyGlyphs is ignored here; the game uses it when choosing glyphs.
     */
    public Font(Function<ResourceLocation, FontSet> fonts, boolean filterFishyGlyphs) {
        this.f_92713_ = fonts;
    }

    public int m_92895_(String text) { return text == null ? 0 : text.codePointCount(0, text.length()) * 6; }
    public int m_92852_(FormattedText text) { return m_92895_(text.getString()); }

    public String m_92834_(String text, int maxWidth) {
        // Cuts after maxWidth / 6 chars; the game sums real glyph widths.
        int chars = Math.max(0, maxWidth / 6);
        return text.length() <= chars ? text : text.substring(0, chars);
    }

    public int m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffer,
                         DisplayMode mode, int background, int light) {
        if (buffer instanceof MultiBufferSource.BufferSource source) source.texts.add(new MultiBufferSource.BufferSource.Text(getClass(), text));
        return (int) x + m_92895_(text) + (shadow ? 1 : 0);
    }

    public int m_272191_(FormattedCharSequence text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffer,
                         DisplayMode mode, int background, int light) {
        StringBuilder sb = new StringBuilder();
        // Styles are dropped, so the drawn string loses colour and formatting.
        text.m_13731_((i, style, cp) -> {
            sb.appendCodePoint(cp);
            return true;
        });
        return m_271703_(sb.toString(), x, y, color, shadow, matrix, buffer, mode, background, light);
    }

    public int m_272077_(Component text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffer,
                         DisplayMode mode, int background, int light) {
        return m_272191_(text.m_7532_(), x, y, color, shadow, matrix, buffer, mode, background, light);
    }

    public enum DisplayMode { NORMAL, SEE_THROUGH, POLYGON_OFFSET }
}
