/*
 * Renders text whose glyphs stretch and tremble, drawn as four coloured layers whose opacities
 * trade off against one shared level. Both entry points flatten input to a String for
 * renderDelusionText. That method derives mentalWave once from the time and builds a per-character
 * matrix that scales about the glyph centre, adding jitter when the level runs high. It then draws
 * shadow, pink, gold and white layers through the superclass.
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

public class ParanoiaSoulStoneFont extends Font {
    private final int delusionGold = 0xFFE5D53B;
    private final int hallucinationPink = 0xFFE0409A;
    private final int sanityWhite = 0xFFDFE2E5;
    /**
     * paranoiaShadow keeps its own 0xAA alpha because adjustAlpha is never applied to it.
     */
    private final int paranoiaShadow = 0xAA2B113B;

    public ParanoiaSoulStoneFont(Function<ResourceLocation, FontSet> fontSetGetter, boolean filterFishyGlyphs) {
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
        return renderDelusionText(builder.toString(), x, y, matrix, multiBufferSource, displayMode, backgroundColor, packedLight);
    }

    /**
     * Plain strings take the same path.
     */
    @Override
    public int m_271703_(@NotNull String string, float x, float y, int color, boolean dropShadow, @NotNull Matrix4f matrix, @NotNull MultiBufferSource multiBufferSource, @NotNull DisplayMode displayMode, int backgroundColor, int packedLight) {
        return renderDelusionText(string, x, y, matrix, multiBufferSource, displayMode, backgroundColor, packedLight);
    }

    private int renderDelusionText(String text, float x, float y, Matrix4f matrix, MultiBufferSource buffer, DisplayMode mode, int bgColor, int light) {
        float currentX = x;
        long time = Util.m_137550_();

        // Two waves are mixed, the faster one at 0.4 weight, then shifted and halved. This is done
        // once per call, so every character shares the level.
        float mentalWave = (Mth.m_14031_(time / 450f) + Mth.m_14031_(time / 130f) * 0.4f + 1) / 2f;

        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            String charToDraw = new String(Character.toChars(text.codePointAt(i)));
            float charWidth = this.m_92895_(charToDraw);

            // The phase step is 0.5 per UTF-16 index, so neighbouring glyphs pulse out of step.
            float charOffset = i * 0.5f;
            float pulseTime = time / 180f + charOffset;
            // Height varies by up to 12% and width by up to 5% scaled by mentalWave, and both stay
            // 1 when mentalWave is 0.
            float scaleY = 1.0f + (float) (Math.sin(pulseTime) * 0.12f * mentalWave);
            float scaleX = 1.0f - (float) (Math.cos(pulseTime * 0.7f) * 0.05f * mentalWave);

            float jitterX = 0, jitterY = 0;
            // Jitter happens only above 0.8, and only on calls whose time value is a multiple of
            // 7.
            if (mentalWave > 0.8f) {
                if (time % 7 == 0) {
                    jitterX = (float) (Math.sin(time + i) * 0.4f);
                    jitterY = (float) (Math.cos(time - i) * 0.3f);
                }
            }

            Matrix4f charMatrix = new Matrix4f(matrix);
            // Jitter is added in the first translate but not removed in the second, so it shifts
            // the glyph while the scale still pivots on its centre.
            charMatrix.translate(currentX + charWidth / 2f + jitterX, y + 4f + jitterY, 0f);
            charMatrix.scale(scaleX, scaleY, 1f);
            charMatrix.translate(-(currentX + charWidth / 2f), -(y + 4f), 0f);

            super.m_271703_(charToDraw, currentX + 0.7f, y + 0.8f, paranoiaShadow, false, charMatrix, buffer, mode, bgColor, light);

            // Pink opacity rises with mentalWave while gold falls, so one fades in as the other
            // fades out. At 0.5, pink gets 0.55 (alpha 140) and gold 0.5 (alpha 127).
            int dynamicPink = adjustAlpha(hallucinationPink, 0.2f + mentalWave * 0.7f);
            super.m_271703_(charToDraw, currentX - 0.5f, y - 0.4f, dynamicPink, false, charMatrix, buffer, mode, bgColor, light);

            int dynamicGold = adjustAlpha(delusionGold, 0.1f + (1 - mentalWave) * 0.8f);
            super.m_271703_(charToDraw, currentX + 0.3f, y, dynamicGold, false, charMatrix, buffer, mode, bgColor, light);

            // The white multiplier is 0.5 plus a quarter of the shifted m_14031_ value at double
            // the pulse rate.
            int dynamicWhite = adjustAlpha(sanityWhite, 0.5f + (Mth.m_14031_(pulseTime * 2) + 1) / 4f);
            super.m_271703_(charToDraw, currentX, y, dynamicWhite, false, charMatrix, buffer, mode, bgColor, light);

            currentX += charWidth;
        }

        // The advance ignores scale and jitter, so the layout stays fixed.
        return (int) currentX;
    }

    private int adjustAlpha(int color, float alphaMultiplier) {
        // The top byte is masked after the shift, scaled, passed through m_14036_ with bounds 0
        // and 255, and repacked.
        int a = (int) Mth.m_14036_((color >> 24 & 0xFF) * alphaMultiplier, 0f, 255f);
        return (a << 24) | (color & 0x00FFFFFF);
    }
}
