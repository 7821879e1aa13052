/*
 * Renders text with a parchment-toned palette, a highlight that sweeps along the string, and rare
 * vertical glitches. Both entry points flatten input to a String for renderMemoryText. That method
 * reads the time once, places the sweep, and then for each code point blends a base colour from
 * two slow waves. It draws a faint afterimage, optional cyan echoes and the main glyph through the
 * superclass. The glitch roll uses the Random shared as SoulStoneUtil.CSDY_RANDOM, the same
 * instance GameplaySoulStoneFont draws from.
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

public class MemorySoulStoneFont extends Font {

    private static final int MEMORY_INK = 0xFFD7C9A3;
    private static final int ARCHIVE_GOLD = 0xFFFFD36A;
    private static final int WIKI_CYAN = 0xFF6EE7F9;
    private static final int FADED_BROWN = 0xFF5B4A33;
    /**
     * AFTERIMAGE has the same RGB as FADED_BROWN with alpha 0x33, making it a faint copy.
     */
    private static final int AFTERIMAGE = 0x335B4A33;

    private final Random random = SoulStoneUtil.CSDY_RANDOM;

    public MemorySoulStoneFont(Function<ResourceLocation, FontSet> fontSetGetter, boolean filterFishyGlyphs) {
        super(fontSetGetter, filterFishyGlyphs);
    }

    /**
     * The caller's color and dropShadow are ignored.
     */
    @Override
    public int m_271703_(@NotNull String string, float x, float y, int color, boolean dropShadow, @NotNull Matrix4f matrix, @NotNull MultiBufferSource buffer, @NotNull DisplayMode mode, int backgroundColor, int packedLight) {
        return renderMemoryText(string, x, y, matrix, buffer, mode, backgroundColor, packedLight);
    }

    /**
     * Flattens the sequence to code points and drops styles.
     */
    public int m_272191_(@NotNull FormattedCharSequence sequence, float x, float y, int color, boolean dropShadow, @NotNull Matrix4f matrix, @NotNull MultiBufferSource buffer, @NotNull DisplayMode mode, int backgroundColor, int packedLight) {
        StringBuilder builder = new StringBuilder();
        sequence.m_13731_((i, style, codePoint) -> {
            builder.appendCodePoint(codePoint);
            return true;
        });
        return renderMemoryText(builder.toString(), x, y, matrix, buffer, mode, backgroundColor, packedLight);
    }

    private int renderMemoryText(String text, float x, float y, Matrix4f matrix, MultiBufferSource buffer, DisplayMode mode, int bgColor, int light) {
        float currentX = x;
        long time = Util.m_137550_();
        // The sweep moves from 0 toward text.length() once every 2600 time units. For example,
        // with time % 2600 = 1300 and length 10, scan is 5, so |i − 5| < 1.15 lights i = 4, 5 and
        // 6.
        float scan = (time % 2600L) / 2600f * Math.max(1, text.length());

        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            String charToDraw = new String(Character.toChars(text.codePointAt(i)));
            float charWidth = m_92895_(charToDraw);

            // pulse and forgotten use different rates and per-index phase steps, so the two colour
            // drifts never line up.
            float pulse = (Mth.m_14031_(time / 900f + i * 0.37f) + 1f) / 2f;
            float forgotten = (Mth.m_14031_(time / 2300f + i * 0.19f) + 1f) / 2f;
            boolean scanned = Math.abs(i - scan) < 1.15f;
            // Each character has a 0.6% chance per call; nextBoolean is drawn only when it
            // glitches, to pick up or down.
            boolean glitch = random.nextFloat() < 0.006f;
            float yOffset = Mth.m_14031_(time / 350f + i * 1.7f) * 0.18f;
            if (glitch) {
                yOffset += random.nextBoolean() ? 0.8f : -0.8f;
            }

            // Blend order matters. Ink moves up to 45% toward gold with pulse, that result moves
            // up to 18% toward brown, and a scanned character then goes 78% toward cyan.
            int baseColor = MEMORY_INK;
            baseColor = interpolateColor(baseColor, ARCHIVE_GOLD, pulse * 0.45f);
            baseColor = interpolateColor(baseColor, FADED_BROWN, forgotten * 0.18f);
            if (scanned) {
                baseColor = interpolateColor(baseColor, WIKI_CYAN, 0.78f);
            }

            // The afterimage is drawn for every character, offset 0.65 right and down.
            super.m_271703_(charToDraw, currentX + 0.65f, y + yOffset + 0.65f, AFTERIMAGE, false, matrix, buffer, mode, bgColor, light);
            if (glitch) {
                // A glitched character gets a cyan echo 0.9 to the right, with alpha 255 × 0.45
                // truncated to 114.
                super.m_271703_(charToDraw, currentX + 0.9f, y + yOffset, adjustAlpha(WIKI_CYAN, 0.45f), false, matrix, buffer, mode, bgColor, light);
            }
            if (scanned) {
                // A scanned character gets a cyan glow 0.35 higher, with alpha 255 × 0.35
                // truncated to 89.
                super.m_271703_(charToDraw, currentX, y + yOffset - 0.35f, adjustAlpha(WIKI_CYAN, 0.35f), false, matrix, buffer, mode, bgColor, light);
            }
            super.m_271703_(charToDraw, currentX, y + yOffset, baseColor, false, matrix, buffer, mode, bgColor, light);

            currentX += charWidth;
        }

        // Returns the end pen x truncated to int; the offsets never change the advance.
        return (int) currentX;
    }

    private int interpolateColor(int color1, int color2, float fraction) {
        // The fraction goes through m_14036_ with bounds 0 and 1, then each ARGB channel is mixed
        // and truncated on its own.
        float f = Mth.m_14036_(fraction, 0f, 1f);
        int a = (int) Mth.m_14179_(f, (color1 >> 24) & 0xFF, (color2 >> 24) & 0xFF);
        int r = (int) Mth.m_14179_(f, (color1 >> 16) & 0xFF, (color2 >> 16) & 0xFF);
        int g = (int) Mth.m_14179_(f, (color1 >> 8) & 0xFF, (color2 >> 8) & 0xFF);
        int b = (int) Mth.m_14179_(f, color1 & 0xFF, color2 & 0xFF);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private int adjustAlpha(int color, float alphaMultiplier) {
        // The masked top byte is scaled, passed through m_14036_ with bounds 0 and 255, and
        // repacked over the unchanged RGB.
        int a = (int) Mth.m_14036_((color >> 24 & 0xFF) * alphaMultiplier, 0f, 255f);
        return (a << 24) | (color & 0x00FFFFFF);
    }
}
