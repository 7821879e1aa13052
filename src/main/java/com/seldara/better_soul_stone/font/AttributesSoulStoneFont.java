/*
 * Renders text one code point at a time as two offset layers in fixed greens, ignoring the
 * caller's colour and shadow flag. m_272191_ flattens the incoming sequence into a plain string
 * and hands it to renderAbilitiesText. That method reads one time value per call and uses it to
 * choose, for each glyph, a brief bright-green glitch, plus a small 0.2 shift in y that all glyphs
 * share.
 */
package com.seldara.better_soul_stone.font;

import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.font.FontSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

public class AttributesSoulStoneFont extends Font {
    private final int matrixGreen = 0xFF00AA00; // 洛基经典绿
    private final int shadowGreen = 0xFF002200; // 深绿阴影

    public AttributesSoulStoneFont(Function<ResourceLocation, FontSet> font, boolean filterFishyGlyphs) {
        super(font, filterFishyGlyphs);
    }

    /**
     * Only this entry leads to the effect. m_271703_ is not overridden here, so string calls on
     * this font reach Font's own code. Style information in the sequence is dropped.
     */
    public int m_272191_(@NotNull FormattedCharSequence sequence, float x, float y, int color, boolean hasShadow, @NotNull Matrix4f matrix, @NotNull MultiBufferSource buffer, @NotNull Font.DisplayMode mode, int bgColor, int light) {
        StringBuilder sb = new StringBuilder();
        sequence.m_13731_((index, style, codePoint) -> {
            sb.appendCodePoint(codePoint);
            return true;
        });

        return renderAbilitiesText(sb.toString(), x, y, matrix, buffer, mode, bgColor, light);
    }

    private int renderAbilitiesText(String text, float x, float y, Matrix4f matrix,
                                    MultiBufferSource buffer, DisplayMode mode, int bgColor, int light) {
        float currentX = x;
        long time = Util.m_137550_();

        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            String charStr = new String(Character.toChars(text.codePointAt(i)));
            float charWidth = this.m_92895_(charStr);

            // --- 逻辑 A: 洛基故障干扰 (Glitch) ---
            // 每隔一段时间，部分字符会短暂闪烁为亮绿色
            boolean isGlitching = (time / 100 + i * 7) % 100 < 2;
            // isGlitching uses integer arithmetic, so each glyph is bright for 2 of every 100
            // steps of time / 100. The i * 7 term staggers glyphs: i = 0 glitches while time / 100
            // mod 100 is 0 or 1, and i = 1 while it is 93 or 94.
            int glitchColor = isGlitching ? 0xFF00FF00 : matrixGreen; // 闪烁时变亮绿

            // --- 逻辑 B: 数字流跳动 (Jump) ---
            // 每 2 秒字符整体轻微下移一瞬
            float flicker = (time % 2000 < 50) ? 0.2f : 0.0f;

            // --- 样式 1: 投影 (Shadow) ---
            // 让字体看起来像是“浮”在屏幕之上
            super.m_271703_(charStr, currentX + 0.5f, y + 0.5f,
                    shadowGreen, false, matrix, buffer, mode, bgColor, light);

            // --- 样式 2: 主字体 (Main) ---
            super.m_271703_(charStr, currentX, y + flicker,
                    glitchColor, false, matrix, buffer, mode, bgColor, light);

            currentX += charWidth;
        }
        // Returns the x after the last advance, truncated to int; empty text returns (int) x.
        return (int) currentX;
    }
}
