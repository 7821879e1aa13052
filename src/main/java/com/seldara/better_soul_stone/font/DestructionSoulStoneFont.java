/*
 * Renders text in reds with a per-glyph jitter, a squash-and-stretch around each glyph, and a
 * white flash near the peak of a shared energy value. m_272191_ and the m_271703_ override both
 * call renderDestructionText, whose layers go to super.m_271703_ so they don't re-enter the
 * override. energyTide is read once per call and drives the jitter size, glow alpha, scale depth
 * and flash for every glyph, while adjustAlpha fades the constant colours.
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

public class DestructionSoulStoneFont extends Font {
    // 毁灭的核心色：烈焰红
    private final int coreRed = 0xFFFF0000;
    // 辐射余波色：热浪红
    private final int glowRedBase = 0xFFFF3333;
    // 回旋刃白：刺眼白
    private final int energyWhite = 0xFFFFFFFF;
    // 厚重的毁灭阴影
    private final int shadowDeep = 0xCC220000;

    public DestructionSoulStoneFont(Function<ResourceLocation, FontSet> fontSet, boolean filterFishyGlyphs) {
        super(fontSet, filterFishyGlyphs);
    }

    public int m_272191_(@NotNull FormattedCharSequence sequence, float x, float y, int color, boolean hasShadow, @NotNull Matrix4f matrix, @NotNull MultiBufferSource buffer, @NotNull DisplayMode mode, int bgColor, int light) {
        StringBuilder sb = new StringBuilder();
        sequence.m_13731_((index, style, codePoint) -> {
            sb.appendCodePoint(codePoint);
            return true;
        });
        return renderDestructionText(sb.toString(), x, y, matrix, buffer, mode, bgColor, light);
    }

    @Override
    public int m_271703_(@NotNull String string, float x, float y, int color, boolean shadow, @NotNull Matrix4f matrix, @NotNull MultiBufferSource buffer, @NotNull DisplayMode mode, int backgroundColor, int packedLight) {
        return renderDestructionText(string, x, y, matrix, buffer, mode, backgroundColor, packedLight);
    }

    private int renderDestructionText(String text, float x, float y, Matrix4f matrix,
                                      MultiBufferSource buffer, DisplayMode mode, int bgColor, int light) {
        float currentX = x;
        long time = Util.m_137550_();

        // 全局毁灭能量潮汐
        float energyTide = (Mth.m_14031_(time / 600.0f) + 1.0f) / 2.0f;

        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            String charStr = new String(Character.toChars(text.codePointAt(i)));
            float charWidth = this.m_92895_(charStr);

            // --- 逻辑 A: 扭曲空间 (Spatial Distortion) ---
            // 模拟嵌入字母之中的“魔力刻印”，随时间产生微小的干扰偏移
            float offsetTime = time / 120.0f + i;
            // Math.sin and Math.cos bound the jitter by the amplitude 0.15 + energyTide * 0.2. The
            // 1.1 factor on y keeps x and y out of step.
            float distortX = (float) (Math.sin(offsetTime) * (0.15f + energyTide * 0.2f));
            float distortY = (float) (Math.cos(offsetTime * 1.1f) * (0.15f + energyTide * 0.2f));

            // 以字符中心为原点做随能量起伏的横纵挤压
            Matrix4f charMatrix = new Matrix4f(matrix);
            // charMatrix is a fresh copy per glyph, so the scale never reaches the caller's matrix
            // or the next glyph. Translating, scaling and translating back scales about the point
            // (glyph centre, y + 4).
            charMatrix.translate(currentX + charWidth / 2.0f, y + 4.0f, 0.0f);
            float scale = 1.0f + (float) (Math.sin(offsetTime * 0.5f) * 0.03f * energyTide);
            // The x and y scales always sum to 2, so widening shrinks height by the same amount.
            // Scale 1.03 (sin at 1, energyTide 1) gives 0.97 in y.
            charMatrix.scale(scale, 2.0f - scale, 1.0f);
            charMatrix.translate(-(currentX + charWidth / 2.0f), -(y + 4.0f), 0.0f);

            // --- 逻辑 B: 厚重渲染 (Heavy Presence) ---
            // 创造力会推远身边的一切，文字由于受到冲击波而显得有些厚重和模糊

            // 1. 顿感层 (极浓阴影)
            super.m_271703_(charStr, currentX + 0.6f, y + 0.6f,
                    shadowDeep, false, charMatrix, buffer, mode, bgColor, light);

            // 2. 余波扰动层 (热浪色干扰)
            int dynamicGlow = adjustAlpha(glowRedBase, 0.4f + energyTide * 0.6f);
            // Glow alpha is 255 * (0.4 + 0.6 * energyTide). Unlike the core at the unshifted
            // position, this layer carries the distortion offset.
            super.m_271703_(charStr, currentX + distortX, y + distortY,
                    dynamicGlow, false, charMatrix, buffer, mode, bgColor, light);

            // 3. 净化核心层 (毁灭本源)
            super.m_271703_(charStr, currentX, y,
                    coreRed, false, charMatrix, buffer, mode, bgColor, light);

            // 4. 魔力刻印闪烁 (回旋之翼爆发时的高光)
            // 当 energyTide 达到峰值时，显示刺眼的白色纹路
            if (energyTide > 0.8f) {
                // Above 0.8, the factor (energyTide - 0.8) * 5 ramps the flash in. At 0.9 the
                // factor is 0.5, so alpha is 127 after truncating 127.5, and this copy takes half
                // the glow's offset.
                int whiteFlash = adjustAlpha(energyWhite, (energyTide - 0.8f) * 5.0f);
                super.m_271703_(charStr, currentX + distortX * 0.5f, y + distortY * 0.5f,
                        whiteFlash, false, charMatrix, buffer, mode, bgColor, light);
            }

            currentX += charWidth;
        }
        return (int) currentX;
    }

    private int adjustAlpha(int color, float alphaMultiplier) {
        int a = (int) Mth.m_14036_(((color >> 24) & 0xFF) * alphaMultiplier, 0, 255);
        return (a << 24) | (color & 0x00FFFFFF);
    }
}
