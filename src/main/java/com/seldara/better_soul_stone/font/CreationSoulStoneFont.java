/*
 * Renders text as a faint colour-cycling copy behind a near-white core whose alpha varies per
 * glyph with time. Only m_272191_ routes here: it flattens the sequence and calls
 * renderCreationText. That method issues two super.m_271703_ calls per glyph, with colours taken
 * from the time value and the glyph index, ignoring the caller's colour. m_271703_ is not
 * overridden, so string calls on this font reach Font's own code.
 */
package com.seldara.better_soul_stone.font;

import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.font.FontSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

public class CreationSoulStoneFont extends Font {
    // 圣洁之白
    private final int holyWhite = 0xFFF5F5F5;
    // 柔和的领域构造光
    private final int softGlow = 0x44FFFFFF;

    public CreationSoulStoneFont(Function<ResourceLocation, FontSet> fontSet, boolean filterFishyGlyphs) {
        super(fontSet, filterFishyGlyphs);
    }

    public int m_272191_(@NotNull FormattedCharSequence sequence, float x, float y, int color, boolean hasShadow, @NotNull Matrix4f matrix, @NotNull MultiBufferSource buffer, @NotNull DisplayMode mode, int bgColor, int light) {
        StringBuilder sb = new StringBuilder();
        sequence.m_13731_((index, style, codePoint) -> {
            sb.appendCodePoint(codePoint);
            return true;
        });
        return renderCreationText(sb.toString(), x, y, matrix, buffer, mode, bgColor, light);
    }

    private int renderCreationText(String text, float x, float y, Matrix4f matrix,
                                   MultiBufferSource buffer, DisplayMode mode, int bgColor, int light) {
        float currentX = x;
        long time = Util.m_137550_();

        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            String charStr = new String(Character.toChars(text.codePointAt(i)));
            float charWidth = this.m_92895_(charStr);

            // --- 逻辑 A: 神之呼吸 (Divine Breath) ---
            // 字体轻轻明灭，周身环绕淡淡的领域之光
            float breath = (Mth.m_14031_(time / 2000.0f + i * 0.1f) + 1.0f) / 2.0f;

            // --- 逻辑 B: 虹色领域 (Chromatic Field) ---
            // 一种极其淡雅的彩虹色流转，是幻想与构造的交织
            float hue = ((time / 8000.0f) + (i * 0.02f)) % 1.0f;
            // hue advances 0.02 per glyph, and % 1.0 keeps only its fraction for non-negative
            // time. ORing 0x33000000 sets those alpha bits while keeping any already set by
            // m_14169_.
            int rainbowGlow = Mth.m_14169_(hue, 0.2f, 0.9f) | 0x33000000;

            // --- 样式 1: 领域之光 (Field Glow) ---
            // 模拟能量场在原始文字后方浮现
            super.m_271703_(charStr, currentX + 0.5f, y + 0.5f,
                    rainbowGlow, false, matrix, buffer, mode, bgColor, light);

            // --- 样式 2: 圣洁本源 (Holy Core) ---
            // 模拟伽布里尔的本初之声，稳定且神圣
            int coreColor = adjustAlpha(holyWhite, 0.8f + breath * 0.2f);
            // The alpha of coreColor is 255 * (0.8 + breath * 0.2), truncated. For example, breath
            // 0.5 gives 229.5, stored as 229 (0xE5).
            super.m_271703_(charStr, currentX, y,
                    coreColor, false, matrix, buffer, mode, bgColor, light);

            currentX += charWidth;
        }
        return (int) currentX;
    }

    private int adjustAlpha(int color, float alphaMultiplier) {
        // Scales only the top byte and keeps the RGB bits through the 0x00FFFFFF mask. The & 0xFF
        // undoes the sign extension of >> 24 for alphas of 0x80 and above.
        int a = (int) Mth.m_14036_(((color >> 24) & 0xFF) * alphaMultiplier, 0, 255);
        return (a << 24) | (color & 0x00FFFFFF);
    }
}
