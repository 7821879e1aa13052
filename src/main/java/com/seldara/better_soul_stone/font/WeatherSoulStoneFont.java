/*
 * Draws text one code point at a time, each with a small vertical wave, a colour blended from
 * three fixed weather colours by time-based phases, and a dark shadow drawn just under and to the
 * right. Both draw overrides reduce their input to a plain String and hand it to
 * renderWeatherText, which calls the parent draw twice per code point. The colour and dropShadow
 * arguments from callers are ignored. The random source is shared through SoulStoneUtil and read
 * once per render call.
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

/**
 * 天气魂之石专用的 Font 子类
 * 实现“转瞬即逝”的动态天气变换效果
 */
public class WeatherSoulStoneFont extends Font {

    /**
     * Shared source from SoulStoneUtil rather than a private instance; read once per
     * renderWeatherText call to decide the flash.
     */
    private final Random random = SoulStoneUtil.CSDY_RANDOM;

    /**
     * Passes both arguments straight to Font; this subclass adds no per-instance state beyond the
     * shared random reference.
     */
    public WeatherSoulStoneFont(Function<ResourceLocation, FontSet> font, boolean filterFishyGlyphs) {
        super(font, filterFishyGlyphs);
    }

    /**
     * 重写核心渲染方法
     */
    @Override
    public int m_271703_(@NotNull String string,
                         float x,
                         float y,
                         int color,
                         boolean dropShadow,
                         @NotNull Matrix4f matrix,
                         @NotNull MultiBufferSource multiBufferSource,
                         @NotNull DisplayMode displayMode,
                         int backgroundColor,
                         int packedLight) {
        // The incoming color and dropShadow are dropped: colour comes from the weather blend and
        // the shadow is always drawn by renderWeatherText.
        return renderWeatherText(string, x, y, matrix, multiBufferSource, displayMode, backgroundColor, packedLight);
    }

    /**
     * 重写处理 FormattedCharSequence 的方法
     */
    @Override
    public int m_272191_(@NotNull FormattedCharSequence sequence,
                         float x,
                         float y,
                         int color,
                         boolean dropShadow,
                         @NotNull Matrix4f matrix,
                         @NotNull MultiBufferSource multiBufferSource,
                         @NotNull DisplayMode displayMode,
                         int backgroundColor,
                         int packedLight) {
        // 将 sequence 转为 String（剥离格式代码），然后用我们的特效渲染
        StringBuilder stringbuilder = new StringBuilder();
        // Walks the sequence, keeping only code points and discarding each style; returning true
        // keeps the walk going to the end.
        sequence.m_13731_((index, style, codePoint) -> {
            stringbuilder.appendCodePoint(codePoint);
            return true;
        });
        return renderWeatherText(stringbuilder.toString(), x, y, matrix, multiBufferSource, displayMode, backgroundColor, packedLight);
    }

    /**
     * Returns the x just past the last glyph, truncated to int, so callers that chain draws get
     * the advance of the real glyph widths; an empty string returns (int) x.
     */
    private int renderWeatherText(String str,
                                  float x,
                                  float y,
                                  Matrix4f matrix,
                                  MultiBufferSource multiBufferSource,
                                  DisplayMode displayMode,
                                  int backgroundColor,
                                  int packedLight) {
        float currentX = x;
        // Read once so every character in this call shares the same phases and wave clock.
        long time = Util.m_137550_();

        // 流光动画的相位
        float flowPhaseSun = (Mth.m_14031_(time / 2000f) + 1f) / 2f;
        // The same time argument is offset by 2 and then 4 so the three phases differ at any
        // moment, which keeps the blend shifting between the three colours.
        float flowPhaseRain = (Mth.m_14031_(time / 2000f + 2f) + 1f) / 2f;
        float flowPhaseThunder = (Mth.m_14031_(time / 2000f + 4f) + 1f) / 2f;

        // 闪电 Buff
        boolean lightning = random.nextFloat() < 0.02f;

        // Steps by the char count of each code point, so a surrogate pair is drawn as one glyph; i
        // is a char index, so after a pair the wave offset skips ahead.
        for (int i = 0; i < str.length(); i += Character.charCount(str.codePointAt(i))) {
            String charStr = new String(Character.toChars(str.codePointAt(i)));
            // Width of this one glyph alone, used afterwards to advance currentX.
            float charWidth = this.m_92895_(charStr);

            // 波动偏移
            float offsetY = Mth.m_14031_((time + i * 100) / 150f) * 0.3f;

            // 天气颜色
            int colorSun = 0xFFFDB813;
            // Opaque ARGB values; only their RGB bytes reach the blend, since
            // interpolateWeatherColor ignores input alpha.
            int colorRain = 0xFF4682B4;
            int colorThunder = 0xFFE0E0E0;
            // Weighted by the phases, e.g. with all three phases equal each weight is 1/3 and red
            // is (253 + 70 + 224) / 3 = 182 after truncation, green (184 + 130 + 224) / 3 = 179,
            // blue (19 + 180 + 224) / 3 = 141.
            int finalColor = interpolateWeatherColor(colorSun, colorRain, colorThunder, flowPhaseSun, flowPhaseRain, flowPhaseThunder);

            // Chosen once per call with about a 2% chance, so when it fires the whole string
            // flashes together rather than single letters.
            if (lightning) {
                finalColor = combineColors(finalColor, 0xFFFFFFFF);
            }

            // 渲染阴影
            super.m_271703_(charStr, currentX + 0.8f, y + offsetY + 0.8f, 0xFF202020, false, matrix, multiBufferSource, displayMode, backgroundColor, packedLight);

            // 渲染文字
            super.m_271703_(charStr, currentX, y + offsetY, finalColor, false, matrix, multiBufferSource, displayMode, backgroundColor, packedLight);

            // Advances by glyph width only; the 0.8 shadow offset does not widen the text.
            currentX += charWidth;
        }
        // Fractional widths are lost here, so a run ending at 57.9 reports 57.
        return (int) currentX;
    }

    /**
     * Normalises t1..t3 into weights that sum to one and averages each channel with them; as long
     * as the phases are non-negative the result stays within 0..255 per channel, and the output
     * alpha is forced to 0xFF.
     */
    private int interpolateWeatherColor(int c1, int c2, int c3, float t1, float t2, float t3) {
        float sum = t1 + t2 + t3;
        float w1 = t1 / sum;
        float w2 = t2 / sum;
        float w3 = t3 / sum;

        int r = (int) (((c1 >> 16 & 0xFF) * w1 + (c2 >> 16 & 0xFF) * w2 + (c3 >> 16 & 0xFF) * w3));
        int g = (int) (((c1 >> 8 & 0xFF) * w1 + (c2 >> 8 & 0xFF) * w2 + (c3 >> 8 & 0xFF) * w3));
        int b = (int) (((c1 & 0xFF) * w1 + (c2 & 0xFF) * w2 + (c3 & 0xFF) * w3));
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    /**
     * Only base is read: each channel gains 50 and is capped at 255, so 0xFD red becomes 255 while
     * 0x46 becomes 120; alpha is forced opaque.
     */
    private int combineColors(int base, int glow) {
        int r = Math.min(255, ((base >> 16 & 0xFF) + 50));
        int g = Math.min(255, ((base >> 8 & 0xFF) + 50));
        int b = Math.min(255, ((base & 0xFF) + 50));
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
