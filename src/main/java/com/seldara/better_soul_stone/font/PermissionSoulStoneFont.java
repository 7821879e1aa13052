/*
 * Renders text in gold over a dark offset shadow, with a cyan band that sweeps across the
 * characters, a slow uniform swell and a white flash near the peak. Both entry points flatten
 * input to a String for renderPermissionText. That method reads the time once, derives power, and
 * builds a per-character matrix that scales about the glyph centre. It then draws the shadow, the
 * main glyph and the optional glow through the superclass.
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

public class PermissionSoulStoneFont extends Font {
    private final int opGold = 0xFFFFD700;
    private final int cmdCyan = 0xFF00E5FF;
    /**
     * authorityDark is only used for the offset shadow layer.
     */
    private final int authorityDark = 0xFF222222;

    public PermissionSoulStoneFont(Function<ResourceLocation, FontSet> fontSetGetter, boolean filterFishyGlyphs) {
        super(fontSetGetter, filterFishyGlyphs);
    }

    /**
     * Collects code points and drops styles; color and dropShadow are ignored.
     */
    public int m_272191_(@NotNull FormattedCharSequence sequence, float x, float y, int color, boolean dropShadow, @NotNull Matrix4f matrix, @NotNull MultiBufferSource multiBufferSource, @NotNull DisplayMode displayMode, int backgroundColor, int packedLight) {
        StringBuilder builder = new StringBuilder();
        sequence.m_13731_((index, style, codePoint) -> {
            builder.appendCodePoint(codePoint);
            return true;
        });
        return renderPermissionText(builder.toString(), x, y, matrix, multiBufferSource, displayMode, backgroundColor, packedLight);
    }

    /**
     * Plain strings take the same path.
     */
    @Override
    public int m_271703_(@NotNull String string, float x, float y, int color, boolean dropShadow, @NotNull Matrix4f matrix, @NotNull MultiBufferSource multiBufferSource, @NotNull DisplayMode displayMode, int backgroundColor, int packedLight) {
        return renderPermissionText(string, x, y, matrix, multiBufferSource, displayMode, backgroundColor, packedLight);
    }

    private int renderPermissionText(String text, float x, float y, Matrix4f matrix, MultiBufferSource buffer, DisplayMode mode, int bgColor, int light) {
        float currentX = x;
        long time = Util.m_137550_();
        // Computed once per call and shared by every character.
        float power = (Mth.m_14031_(time / 1500f) + 1f) / 2f;
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            String charToDraw = new String(Character.toChars(text.codePointAt(i)));
            float charWidth = this.m_92895_(charToDraw);
            // The band runs from 0 to length × 10 every 2000 units, while characters sit at i × 8.
            // It therefore passes beyond the last character before restarting.
            float scanPos = (time % 2000) / 2000f * (text.length() * 10f);
            // With a 15-unit half width, scanPos 40 lights i = 4, 5 and 6 (32, 40 and 48).
            boolean isScanning = Math.abs(i * 8f - scanPos) < 15f;
            Matrix4f matWithPower = new Matrix4f(matrix);
            matWithPower.translate(currentX + charWidth / 2f, y + 4f, 0f);
            // The swell is uniform and at most 2% at power 1, pivoting on the glyph centre.
            float s = 1f + power * 0.02f;
            matWithPower.scale(s, s, 1f);
            matWithPower.translate(-(currentX + charWidth / 2f), -(y + 4f), 0f);
            super.m_271703_(charToDraw, currentX + 0.5f, y + 0.5f, authorityDark, false, matWithPower, buffer, mode, bgColor, light);
            int displayColor = opGold;
            if (isScanning) {
                // Scanned characters use a fixed mix 70% toward cyan.
                displayColor = interpolateColor(opGold, cmdCyan, 0.7f);
            }
            super.m_271703_(charToDraw, currentX, y, displayColor, false, matWithPower, buffer, mode, bgColor, light);
            // The glow factor is (power − 0.95) × 20. At power 0.975 it is 0.5, so white reaches
            // alpha 127.
            if (power > 0.95f) {
                int glow = adjustAlpha(0xFFFFFFFF, (power - 0.95f) * 20f);
                super.m_271703_(charToDraw, currentX, y, glow, false, matWithPower, buffer, mode, bgColor, light);
            }
            currentX += charWidth;
        }
        // Returns the end pen x truncated; the scale never affects the advance.
        return (int) currentX;
    }

    private int adjustAlpha(int color, float alphaMultiplier) {
        int a = (int) Mth.m_14036_((color >> 24 & 0xFF) * alphaMultiplier, 0f, 255f);
        return (a << 24) | (color & 0x00FFFFFF);
    }

    private int interpolateColor(int color1, int color2, float fraction) {
        // The fraction is used as given, with no bounding; the only caller passes 0.7.
        int a = (int) Mth.m_14179_(fraction, (color1 >> 24) & 0xFF, (color2 >> 24) & 0xFF);
        int r = (int) Mth.m_14179_(fraction, (color1 >> 16) & 0xFF, (color2 >> 16) & 0xFF);
        int g = (int) Mth.m_14179_(fraction, (color1 >> 8) & 0xFF, (color2 >> 8) & 0xFF);
        int b = (int) Mth.m_14179_(fraction, color1 & 0xFF, color2 & 0xFF);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
