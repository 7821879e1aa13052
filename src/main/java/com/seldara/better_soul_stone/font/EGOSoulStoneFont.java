/*
 * Renders text as three copies per glyph: a translucent purple one offset by half a unit, then a
 * dark fill and a pale lavender surface at the same position. m_272191_ and the m_271703_ override
 * both lead to renderEGOText, whose layer calls go to super.m_271703_ so they don't loop back into
 * the override. The surface colour is mixed once per call toward 0xFFE6D7FF, so every glyph in one
 * call shares it.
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

public class EGOSoulStoneFont extends Font {

    public EGOSoulStoneFont(Function<ResourceLocation, FontSet> fontSet, boolean filterFishyGlyphs) {
        super(fontSet, filterFishyGlyphs);
    }

    public int m_272191_(@NotNull FormattedCharSequence sequence, float x, float y, int color, boolean hasShadow, @NotNull Matrix4f matrix, @NotNull MultiBufferSource buffer, @NotNull DisplayMode mode, int bgColor, int light) {
        StringBuilder sb = new StringBuilder();
        sequence.m_13731_((index, style, codePoint) -> {
            sb.appendCodePoint(codePoint);
            return true;
        });

        return renderEGOText(sb.toString(), x, y, matrix, buffer, mode, bgColor, light);
    }

    @Override
    public int m_271703_(@NotNull String string, float x, float y, int color, boolean shadow, @NotNull Matrix4f matrix, @NotNull MultiBufferSource buffer, @NotNull DisplayMode mode, int backgroundColor, int packedLight) {
        return renderEGOText(string, x, y, matrix, buffer, mode, backgroundColor, packedLight);
    }

    /**
     * These fields sit below the methods but are instance fields with constant initialisers, so
     * they are set before any render call.
     */
    private final int glowColor = 0x664B0082;
    private final int innerColor = 0xFF2A1B35;
    private final int surfaceColor = 0xFFC3A6D8;


    /**
     * Ignores the caller's colour and shadow flag. Returns the end x truncated to int, or (int) x
     * for empty text.
     */
    private int renderEGOText(String text, float x, float y, Matrix4f matrix,
                              MultiBufferSource bufferSource, DisplayMode displayMode, int backgroundColor, int light) {
        float currentX = x;
        long time = Util.m_137550_();

        // 表面流转动画：从淡紫到浅白紫的微弱变化
        float shineCycle = (Mth.m_14031_(time / 1200.0f) + 1.0f) / 2.0f;
        // shineCycle * 0.5 is the mix factor, so the surface moves at most halfway toward the
        // lighter tone if shineCycle stays within 0 to 1.
        int dynamicSurface = interpolateColor(surfaceColor, 0xFFE6D7FF, shineCycle * 0.5f);

        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            String charStr = new String(Character.toChars(text.codePointAt(i)));
            float charWidth = this.m_92895_(charStr);

            // Each glyph gets its own copy of matrix, and all three layer calls pass this copy.
            Matrix4f charMatrix = new Matrix4f(matrix);

            // --- 层级 1: 第二单元深紫灵质 (Inner Amethyst) ---
            // 给予它“磨损的黑暗宫殿”那种深邃的液态紫
            super.m_271703_(charStr, currentX + 0.5f, y + 0.5f,
                    glowColor, false, charMatrix, bufferSource, displayMode, backgroundColor, light);

            // --- 层级 3: 那片【并】的本源静寂 (The Silence of '并') ---

            // 提取并封装魔力的核心：那是一股模拟支配者之泪，却又平息了支配者风暴的紫色魔力
            super.m_271703_(charStr, currentX, y,
                    innerColor, false, charMatrix, bufferSource, displayMode, backgroundColor, light);

            // 绑制自我的外壳：微光自伴生，这并非是霸道的统治，而是对自身灵魂的排他性保护
            super.m_271703_(charStr, currentX, y,
                    dynamicSurface, false, charMatrix, bufferSource, displayMode, backgroundColor, light);

            // The dark fill and the surface share a position, and the surface goes in the later
            // call; only charWidth advances x, whatever offsets the layers use.
            currentX += charWidth;
        }
        return (int) currentX;
    }

    /**
     * progress goes to m_14179_ as given, with no bounding step; the only caller passes shineCycle
     * * 0.5.
     */
    private int interpolateColor(int color1, int color2, float progress) {
        int a = (int) Mth.m_14179_(progress, (color1 >> 24) & 0xFF, (color2 >> 24) & 0xFF);
        int r = (int) Mth.m_14179_(progress, (color1 >> 16) & 0xFF, (color2 >> 16) & 0xFF);
        int g = (int) Mth.m_14179_(progress, (color1 >> 8) & 0xFF, (color2 >> 8) & 0xFF);
        int b = (int) Mth.m_14179_(progress, color1 & 0xFF, color2 & 0xFF);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
