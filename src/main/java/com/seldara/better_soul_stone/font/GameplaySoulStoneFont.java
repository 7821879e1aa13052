/*
 * Renders text with random per-character glitches and a colour gradient that travels along the
 * string. Both entry points reduce input to a String for renderGameplayText. For each code point
 * that method decides whether the character glitches this call, chooses offsets and a gradient
 * colour, and draws a cyan and a red split copy before the main glyph. Decisions draw from the
 * Random shared as SoulStoneUtil.CSDY_RANDOM, which MemorySoulStoneFont also uses. The output
 * therefore changes on every call even at the same time value, and each font's draws advance the
 * other's sequence.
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

public class GameplaySoulStoneFont extends Font {
    private static final int GLITCH_GREEN = 0xFF00FF66;
    private static final int VOID_PURPLE = 0xFFBB00FF;
    private static final int LAVA_RED = 0xFFFF3300;
    private static final int ERROR_WHITE = 0xFFFFFFFF;
    /**
     * The split-layer colours carry their own 0x88 alpha, so they stay translucent under the main
     * glyph.
     */
    private static final int SHIFT_CYAN = 0x8800FFFF;
    private static final int SHIFT_RED = 0x88FF0055;

    private static final String[] GLITCH_CHARS = new String[]{
            "&", "%", "$", "X", "#", "§", "@", "?", "!", "Ø"
    };

    private final Random random = SoulStoneUtil.CSDY_RANDOM;

    public GameplaySoulStoneFont(Function<ResourceLocation, FontSet> fontSetGetter, boolean filterFishyGlyphs) {
        super(fontSetGetter, filterFishyGlyphs);
    }

    /**
     * The caller's color and dropShadow are ignored; the colours come from the gradient and the
     * layers.
     */
    @Override
    public int m_271703_(@NotNull String string, float x, float y, int color, boolean dropShadow, @NotNull Matrix4f matrix, @NotNull MultiBufferSource buffer, @NotNull DisplayMode mode, int backgroundColor, int packedLight) {
        return renderGameplayText(string, x, y, matrix, buffer, mode, backgroundColor, packedLight);
    }

    /**
     * Flattens the sequence to code points and discards styles before rendering.
     */
    public int m_272191_(@NotNull FormattedCharSequence sequence, float x, float y, int color, boolean dropShadow, @NotNull Matrix4f matrix, @NotNull MultiBufferSource buffer, @NotNull DisplayMode mode, int backgroundColor, int packedLight) {
        StringBuilder builder = new StringBuilder();
        sequence.m_13731_((i, style, codePoint) -> {
            builder.appendCodePoint(codePoint);
            return true;
        });
        return renderGameplayText(builder.toString(), x, y, matrix, buffer, mode, backgroundColor, packedLight);
    }

    private int renderGameplayText(String text, float x, float y, Matrix4f matrix, MultiBufferSource buffer, DisplayMode mode, int bgColor, int light) {
        float currentX = x;
        long time = Util.m_137550_();

        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            String charToDraw = new String(Character.toChars(text.codePointAt(i)));
            // The width is measured before any glyph substitution, so a swapped glyph never
            // changes the layout.
            float charWidth = this.m_92895_(charToDraw);

            // True for one 120-unit window in every 840 units of time. It is the same for every
            // character in the string.
            boolean isGlitchedTick = (time / 120L) % 7 == 0;
            // There is a baseline 8% chance. Inside the window a second 40% draw is made only when
            // the first fails, giving 1 − 0.92 × 0.6 = 44.8% in total.
            boolean charGlitch = random.nextFloat() < 0.08f || (isGlitchedTick && random.nextFloat() < 0.4f);

            float xOffset = 0;
            float yOffset = 0;

            if (charGlitch) {
                // Glitched characters jump up to ±0.6 on each axis instead of swaying smoothly.
                xOffset = (random.nextFloat() - 0.5f) * 1.2f;
                yOffset = (random.nextFloat() - 0.5f) * 1.2f;
                // 35% of glitched characters are replaced by a symbol.
                if (random.nextFloat() < 0.35f) {
                    charToDraw = GLITCH_CHARS[random.nextInt(GLITCH_CHARS.length)];
                }
            } else {
                // Calm characters sway on a phase shifted by i, which makes the motion ripple
                // along the string.
                yOffset = Mth.m_14031_(time / 150f + i * 0.8f) * 0.25f;
                xOffset = Mth.m_14089_(time / 200f + i * 0.5f) * 0.15f;
            }

            // colorWave picks a gradient segment. Below 0.4 it runs green to purple, below 0.8
            // purple to red, and above that red to white. For example, 0.6 gives a fraction of
            // 0.5, halfway from purple to red.
            float colorWave = (Mth.m_14031_(time / 300f + i * 0.4f) + 1) / 2f;
            int baseColor;
            if (colorWave < 0.4f) {
                baseColor = interpolateColor(GLITCH_GREEN, VOID_PURPLE, colorWave / 0.4f);
            } else if (colorWave < 0.8f) {
                baseColor = interpolateColor(VOID_PURPLE, LAVA_RED, (colorWave - 0.4f) / 0.4f);
            } else {
                baseColor = interpolateColor(LAVA_RED, ERROR_WHITE, (colorWave - 0.8f) / 0.2f);
            }

            // Glitched characters spread the cyan and red copies 1.5 units to either side, others
            // 0.45; the red copy also sits 0.2 lower.
            float shiftMagnitude = charGlitch ? 1.5f : 0.45f;
            super.m_271703_(charToDraw, currentX - shiftMagnitude, y + yOffset, SHIFT_CYAN, false, matrix, buffer, mode, bgColor, light);
            super.m_271703_(charToDraw, currentX + shiftMagnitude, y + yOffset + 0.2f, SHIFT_RED, false, matrix, buffer, mode, bgColor, light);

            // This runs after the split copies are drawn, so only the main glyph turns white, for
            // 20% of glitched characters.
            if (charGlitch && random.nextFloat() < 0.2f) {
                baseColor = ERROR_WHITE;
            }

            super.m_271703_(charToDraw, currentX + xOffset, y + yOffset, baseColor, false, matrix, buffer, mode, bgColor, light);
            currentX += charWidth;
        }
        return (int) currentX;
    }

    private int interpolateColor(int color1, int color2, float fraction) {
        // The fraction goes through m_14036_ with bounds 0 and 1. Each channel is mixed separately
        // with m_14179_, truncated, and repacked as ARGB.
        float f = Mth.m_14036_(fraction, 0, 1);
        int a = (int) Mth.m_14179_(f, (color1 >> 24) & 0xFF, (color2 >> 24) & 0xFF);
        int r = (int) Mth.m_14179_(f, (color1 >> 16) & 0xFF, (color2 >> 16) & 0xFF);
        int g = (int) Mth.m_14179_(f, (color1 >> 8) & 0xFF, (color2 >> 8) & 0xFF);
        int b = (int) Mth.m_14179_(f, color1 & 0xFF, color2 & 0xFF);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
