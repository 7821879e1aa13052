/*
 * Draws text as animated, layered glyphs. Both text entry points flatten their input to a String
 * and pass it to renderGamemodeText, which walks it one code point at a time. One time value and a
 * slow level derived from it are read once per call, so every character of a string shares the
 * same phase. That level drives each glyph's drift, horizontal breathing and layer opacity. Each
 * character is drawn up to four times through the superclass, and the pen then advances by the
 * character's measured width.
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

public class GamemodeSoulStoneFont extends Font {
    /**
     * The four colours are packed ARGB; adjustAlpha scales the top byte of matrixCyan and
     * glitchGhost each frame.
     */
    private final int matrixCyan = 0xFF00FFFF;
    private final int voidPurple = 0xFFC000FF;
    private final int coreWhite = 0xFFFFFFFF;
    private final int glitchGhost = 0x8800FFFF;

    public GamemodeSoulStoneFont(Function<ResourceLocation, FontSet> fontSetGetter, boolean filterFishyGlyphs) {
        super(fontSetGetter, filterFishyGlyphs);
    }

    /**
     * Gathers every code point and drops its style. The caller's color and dropShadow are never
     * used, because each layer picks its own colour and passes false for shadow.
     */
    public int m_272191_(@NotNull FormattedCharSequence sequence, float x, float y, int color, boolean dropShadow, @NotNull Matrix4f matrix, @NotNull MultiBufferSource buffer, @NotNull DisplayMode mode, int backgroundColor, int packedLight) {
        StringBuilder builder = new StringBuilder();
        sequence.m_13731_((i, style, codePoint) -> {
            builder.appendCodePoint(codePoint);
            return true;
        });
        return renderGamemodeText(builder.toString(), x, y, matrix, buffer, mode, backgroundColor, packedLight);
    }

    /**
     * Plain strings take the same path, also ignoring color and dropShadow.
     */
    @Override
    public int m_271703_(@NotNull String string, float x, float y, int color, boolean dropShadow, @NotNull Matrix4f matrix, @NotNull MultiBufferSource buffer, @NotNull DisplayMode mode, int backgroundColor, int packedLight) {
        return renderGamemodeText(string, x, y, matrix, buffer, mode, backgroundColor, packedLight);
    }

    private int renderGamemodeText(String text, float x, float y, Matrix4f matrix, MultiBufferSource buffer, DisplayMode mode, int bgColor, int light) {
        float currentX = x;
        long time = Util.m_137550_();
        // Computed once per call by shifting the m_14031_ result up by one and halving it. It then
        // scales drift, breathing and layer alpha for the whole string.
        float omniscienceLevel = (Mth.m_14031_(time / 1200f) + 1f) / 2f;
        // i is a UTF-16 index, so a supplementary character steps it by two and shifts the phase
        // of every later character.
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            String charStr = new String(Character.toChars(text.codePointAt(i)));
            float charWidth = m_92895_(charStr);
            float charOffset = time / 250f + i * 0.4f;
            // Drift amplitude grows with the level: at level 0 the offsets stay within 0.2
            // horizontally and 0.15 vertically, and at level 1 within 0.5 and 0.35.
            float xFloat = (float) (Math.sin(charOffset) * (0.2f + omniscienceLevel * 0.3f));
            float yFloat = (float) (Math.cos(charOffset * 0.8f) * (0.15f + omniscienceLevel * 0.2f));
            // The copy leaves the caller's matrix untouched. Translating, scaling and translating
            // back pivots the scale on the glyph centre (currentX + charWidth/2, y + 4).
            Matrix4f matWithBreath = new Matrix4f(matrix);
            matWithBreath.translate(currentX + charWidth / 2f, y + 4f, 0f);
            // At level 0 this is exactly 1; at level 1 the width varies by at most 4%.
            float breathScale = 1f + (float)(Math.sin(charOffset * 0.3f) * 0.04f * omniscienceLevel);
            matWithBreath.scale(breathScale, 1f, 1.01f);
            matWithBreath.translate(-(currentX + charWidth / 2f), -(y + 4f), 0f);
            // Layers are drawn in this order: purple offset by half a unit, drifting cyan, white
            // core, then the optional ghost.
            super.m_271703_(charStr, currentX + 0.5f, y + 0.5f, voidPurple, false, matWithBreath, buffer, mode, bgColor, light);
            int dynamicCyan = adjustAlpha(matrixCyan, 0.3f + omniscienceLevel * 0.7f);
            super.m_271703_(charStr, currentX + xFloat, y + yFloat, dynamicCyan, false, matWithBreath, buffer, mode, bgColor, light);
            super.m_271703_(charStr, currentX, y, coreWhite, false, matWithBreath, buffer, mode, bgColor, light);
            if (omniscienceLevel > 0.7f) {
                // The ghost appears only above 0.7. At level 1.0 the factor is 0.99, so the 0x88
                // alpha (136) becomes 134.
                int ghostAlpha = adjustAlpha(glitchGhost, (omniscienceLevel - 0.7f) * 3.3f);
                super.m_271703_(charStr, currentX + 0.8f + xFloat * 0.2f, y, ghostAlpha, false, matWithBreath, buffer, mode, bgColor, light);
            }
            currentX += charWidth;
        }
        // The advance uses the unscaled width, so breathing never moves later glyphs; the end x is
        // truncated to int.
        return (int) currentX;
    }

    private int adjustAlpha(int color, float alphaMultiplier) {
        // >> binds before &, so the mask strips sign extension from the top byte. The product goes
        // through m_14036_ with bounds 0 and 255 and is then cast.
        int a = (int) Mth.m_14036_((color >> 24 & 0xFF) * alphaMultiplier, 0f, 255f);
        return (a << 24) | (color & 0x00FFFFFF);
    }
}
