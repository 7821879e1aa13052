/*
 * Renders text with a pink-to-red colour that varies per glyph, a vertical offset, two translucent
 * tinted copies, a rare white flash, and a gold band that sweeps across the text once per 2000
 * units of time. Both m_271703_ and m_272191_ lead into renderBondText, whose layer calls go to
 * super.m_271703_ so they do not loop back into the override. Colours are mixed by
 * interpolateColor and faded by adjustAlpha, and the flash uses a Random shared through
 * SoulStoneUtil.CSDY_RANDOM.
 */
package com.seldara.better_soul_stone.font;

import com.seldara.better_soul_stone.util.SoulStoneUtil;

import java.util.Random;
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

public class BondSoulStoneFont extends Font {
    private static final int ROMANTIC_PINK = 0xFFFFACCE;
    private static final int ROSE_RED      = 0xFFFF4B8B;
    private static final int PURE_WHITE    = 0xFFFFFFFF;
    private static final int LUXURY_GOLD   = 0xFFFFD700;
    private static final int SHADOW_CYAN   = 0x447FFFD4;
    private static final int SHADOW_PINK   = 0x55FF69B4;

    /**
     * A shared static instance that is not seeded per call, so whether a glyph flashes differs
     * from call to call, independent of time or glyph index.
     */
    private final Random random = SoulStoneUtil.CSDY_RANDOM;

    public BondSoulStoneFont(Function<ResourceLocation, FontSet> fontSet, boolean filterFishyGlyphs) {
        super(fontSet, filterFishyGlyphs);
    }

    @Override
    public int m_271703_(@NotNull String string, float x, float y, int color, boolean shadow, @NotNull Matrix4f matrix, @NotNull MultiBufferSource buffer, @NotNull DisplayMode mode, int backgroundColor, int packedLight) {
        return renderBondText(string, x, y, matrix, buffer, mode, backgroundColor, packedLight);
    }

    public int m_272191_(@NotNull FormattedCharSequence sequence, float x, float y, int color, boolean hasShadow, @NotNull Matrix4f matrix, @NotNull MultiBufferSource buffer, @NotNull DisplayMode mode, int bgColor, int light) {
        StringBuilder sb = new StringBuilder();
        sequence.m_13731_((index, style, codePoint) -> {
            sb.appendCodePoint(codePoint);
            return true;
        });

        return renderBondText(sb.toString(), x, y, matrix, buffer, mode, bgColor, light);
    }

    private int renderBondText(String text, float x, float y, Matrix4f matrix,
                               MultiBufferSource buffer, DisplayMode mode, int bgColor, int light) {
        float currentX = x;
        long time = Util.m_137550_();

        float cycleProgress = (time % 2000) / 2000.0f;
        // ribbonPos runs from 0 toward the text's UTF-16 length over each 2000-unit cycle, and
        // Math.max keeps the factor at least 1. Example: length 10 and time % 2000 = 1000 give
        // ribbonPos 5.0.
        float ribbonPos = cycleProgress * Math.max(1, text.length());

        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            String charStr = new String(Character.toChars(text.codePointAt(i)));
            float charWidth = this.m_92895_(charStr);

            float heartbeatTime = (time / 250.0f) + (i * 0.25f);
            float beatWave = (Mth.m_14031_(heartbeatTime) + 1.0f) / 2.0f;
            // The same heartJumpY is added to every layer of a glyph, so its copies move together.
            // The per-glyph 0.25 phase staggers the motion along the text.
            float heartJumpY = -(float) Math.pow(beatWave, 3) * 0.45f;

            float breathWave = (time / 800.0f) + (i * 0.15f);
            float colorBreathe = (Mth.m_14031_(breathWave) + 1.0f) / 2.0f;
            int dynamicColor = interpolateColor(ROMANTIC_PINK, ROSE_RED, colorBreathe);

            float shineWave = (time / 400.0f) + (i * 0.3f);
            float shinePower = (Mth.m_14089_(shineWave) + 1.0f) / 2.0f;
            // Colour is built in order: pink toward rose red, then up to 0.2 toward white, then,
            // for glyphs in the band, 0.85 toward gold. Gold is applied last, so it dominates.
            dynamicColor = interpolateColor(dynamicColor, PURE_WHITE, shinePower * 0.2f);

            // With ribbonPos 5.0, glyph indices 4, 5 and 6 fall within 1.3 and turn gold, while 3
            // and 7 are 2 away and do not.
            boolean isScanning = Math.abs(i - ribbonPos) < 1.3f;
            if (isScanning) {
                dynamicColor = interpolateColor(dynamicColor, LUXURY_GOLD, 0.85f);
            }

            super.m_271703_(charStr, currentX - 0.45f, y + heartJumpY + 0.45f,
                    SHADOW_CYAN, false, matrix, buffer, mode, bgColor, light);
            super.m_271703_(charStr, currentX + 0.55f, y + heartJumpY + 0.55f,
                    SHADOW_PINK, false, matrix, buffer, mode, bgColor, light);

            // There is a 0.004 chance per glyph per call. The extra copy sits at y minus 0.5 with
            // alpha 0xFF * 0.6 = 153 (0x99), which lies inside the 0 to 255 bounds given to
            // m_14036_.
            if (random.nextFloat() < 0.004f) {
                super.m_271703_(charStr, currentX, y + heartJumpY - 0.5f,
                        adjustAlpha(PURE_WHITE, 0.6f), false, matrix, buffer, mode, bgColor, light);
            }

            super.m_271703_(charStr, currentX, y + heartJumpY,
                    dynamicColor, false, matrix, buffer, mode, bgColor, light);

            currentX += charWidth;
        }

        return (int) currentX;
    }

    private int interpolateColor(int color1, int color2, float progress) {
        float factor = Mth.m_14036_(progress, 0f, 1f);
        int a = (int) Mth.m_14179_(factor, (color1 >> 24) & 0xFF, (color2 >> 24) & 0xFF);
        int r = (int) Mth.m_14179_(factor, (color1 >> 16) & 0xFF, (color2 >> 16) & 0xFF);
        int g = (int) Mth.m_14179_(factor, (color1 >> 8) & 0xFF, (color2 >> 8) & 0xFF);
        int b = (int) Mth.m_14179_(factor, color1 & 0xFF, color2 & 0xFF);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private int adjustAlpha(int color, float alphaMultiplier) {
        int a = (int) Mth.m_14036_(((color >> 24) & 0xFF) * alphaMultiplier, 0, 255);
        return (a << 24) | (color & 0x00FFFFFF);
    }
}
