/*
 * Renders text as four offset copies per glyph in grey tones that shift with time. It does this
 * through both the sequence entry m_272191_ and an override of m_271703_. Both funnel into
 * renderBlockText, whose own layers call super.m_271703_, which keeps them from re-entering the
 * override. One pressure value per call is shared by all glyphs, while grain varies by glyph
 * index, and interpolateColor mixes constant ARGB pairs using the two.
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

public class BlockSoulStoneFont extends Font {

    private static final int BEDROCK_DEEP = 0xFF151519;
    private static final int BEDROCK_DARK = 0xFF2A2A30;
    private static final int BEDROCK_MID = 0xFF56565C;
    private static final int BEDROCK_LIGHT = 0xFF8B8B90;
    private static final int CRACK_SHADOW = 0xFF050506;

    public BlockSoulStoneFont(Function<ResourceLocation, FontSet> fontSet, boolean filterFishyGlyphs) {
        super(fontSet, filterFishyGlyphs);
    }

    public int m_272191_(@NotNull FormattedCharSequence sequence, float x, float y, int color, boolean hasShadow, @NotNull Matrix4f matrix, @NotNull MultiBufferSource buffer, @NotNull DisplayMode mode, int bgColor, int light) {
        StringBuilder sb = new StringBuilder();
        sequence.m_13731_((index, style, codePoint) -> {
            sb.appendCodePoint(codePoint);
            return true;
        });

        return renderBlockText(sb.toString(), x, y, matrix, buffer, mode, bgColor, light);
    }

    @Override
    public int m_271703_(@NotNull String string, float x, float y, int color, boolean shadow, @NotNull Matrix4f matrix, @NotNull MultiBufferSource buffer, @NotNull DisplayMode mode, int backgroundColor, int packedLight) {
        return renderBlockText(string, x, y, matrix, buffer, mode, backgroundColor, packedLight);
    }

    private int renderBlockText(String text, float x, float y, Matrix4f matrix,
                                MultiBufferSource buffer, DisplayMode mode, int bgColor, int light) {
        float currentX = x;
        long time = Util.m_137550_();
        // Computed once per call, so it shifts every glyph's stone colour by the same amount,
        // unlike the per-glyph grain below.
        float pressure = (Mth.m_14031_(time / 1800.0f) + 1.0f) / 2.0f;

        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            String charStr = new String(Character.toChars(text.codePointAt(i)));
            float charWidth = this.m_92895_(charStr);

            // The i * 1.31 term gives each glyph a different phase, so neighbouring glyphs differ
            // in shade. i counts UTF-16 units, so a surrogate pair advances the phase by two
            // steps.
            float waveOffset = time / 900.0f + i * 1.31f;
            float grain = (Mth.m_14031_(waveOffset) + 1.0f) / 2.0f;

            // The mix factor toward BEDROCK_LIGHT is grain * 0.55 + pressure * 0.18, and
            // interpolateColor passes it through m_14036_ with bounds 0 and 1.
            int stoneColor = interpolateColor(BEDROCK_DARK, BEDROCK_LIGHT, grain * 0.55f + pressure * 0.18f);
            int crystalColor = interpolateColor(BEDROCK_DEEP, BEDROCK_MID, grain * 0.42f);

            // The caller's color is ignored. Layers are issued in this order, and the stone colour
            // at the unshifted position goes in the last call.
            super.m_271703_(charStr, currentX + 0.85f, y + 0.85f,
                    CRACK_SHADOW, false, matrix, buffer, mode, bgColor, light);

            super.m_271703_(charStr, currentX - 0.25f, y + 0.2f,
                    crystalColor, false, matrix, buffer, mode, bgColor, light);

            super.m_271703_(charStr, currentX + 0.25f, y - 0.15f,
                    BEDROCK_DEEP, false, matrix, buffer, mode, bgColor, light);

            super.m_271703_(charStr, currentX, y,
                    stoneColor, false, matrix, buffer, mode, bgColor, light);

            currentX += charWidth;
        }

        return (int) currentX;
    }

    private int interpolateColor(int startColor, int endColor, float progress) {
        // Channels are pulled out by shift and mask. The & 0xFF after >> 24 is needed because >>
        // keeps the sign, so 0xFF151519 >> 24 alone is -1, not 255. Example: (0xFF8B8B90 >> 16) &
        // 0xFF is 0x8B.
        float p = Mth.m_14036_(progress, 0.0f, 1.0f);

        int a = (int) Mth.m_14179_(p, (startColor >> 24) & 0xFF, (endColor >> 24) & 0xFF);
        int r = (int) Mth.m_14179_(p, (startColor >> 16) & 0xFF, (endColor >> 16) & 0xFF);
        int g = (int) Mth.m_14179_(p, (startColor >> 8) & 0xFF, (endColor >> 8) & 0xFF);
        int b = (int) Mth.m_14179_(p, (startColor) & 0xFF, (endColor) & 0xFF);

        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
