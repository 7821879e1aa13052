/*
 * A client-side victory banner drawn after each GUI render. trigger sets the boss name and
 * restarts the timer. On each frame the handler advances the timer, derives fade and animation
 * values from it, and draws a scaled main title with a gold subtitle below. The banner hides
 * itself once the timer passes DISPLAY_TIME.
 */
package com.seldara.better_soul_stone.entity.living.boss;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "better_soul_stone", value = Dist.CLIENT)
public class BossWinText {
    public static boolean isVisible = false;
    private static float timer = 0;
    private static final float DISPLAY_TIME = 240f; // 持续帧数
    private static String bossName="更好的Nova";
    public static void trigger(String name) {
        bossName = name;
        isVisible = true;
        timer = 0;
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (!isVisible) return;

        GuiGraphics graphics = event.getGuiGraphics();
        int screenWidth = event.getWindow().m_85445_();
        int screenHeight = event.getWindow().m_85446_();
        Font font = Minecraft.m_91087_().f_91062_;

        // 1. 阶段控制
        timer++;
        // The timer counts rendered frames rather than game ticks, so how long the banner stays on
        // screen depends on the frame rate.
        if (timer > DISPLAY_TIME) {
            isVisible = false;
            return;
        }

        float progress = timer / DISPLAY_TIME;
        // 前 5% 淡入，最后 30% 淡出
        float alpha = 1.0f;
        // With 240 frames, fade-in covers frames 1 to 11 and fade-out starts after frame 168;
        // alpha is 0.5 at frame 6 and again at frame 204.
        if (progress < 0.05f) alpha = progress / 0.05f;
        else if (progress > 0.7f) alpha = 1.0f - (progress - 0.7f) / 0.3f;

        // 动画 A: 主标题弹出效果 (从大到小)
        float mainScale = 3.2f - Math.min(progress * 8f, 1.0f) * 0.4f;
        // 动画 B: 副标题浮动
        float subYOffset = (float) Math.sin(progress * Math.PI) * 2f;

        int alphaBits = (int) (alpha * 255) << 24;
        // The font draws an alpha byte below 4 fully opaque, so those frames are skipped.
        if ((alphaBits >>> 24) < 4) return;

        // --- 绘制主标题 ---
        graphics.m_280168_().m_85836_();
        // The outer push pairs with the final pop, and the inner one with the pop after the main
        // title.
        graphics.m_280168_().m_85836_();

        float centerX = screenWidth / 2f;
        float centerY = screenHeight / 3f; // 放在屏幕上 1/3 处

        // Translating to the anchor before scaling keeps the title centred while mainScale shrinks
        // from 3.2 to 2.8 over the first 30 frames; at frame 15 it is 2.9.
        graphics.m_280168_().m_252880_(centerX, centerY, 0);
        graphics.m_280168_().m_85841_(mainScale, mainScale, 1f);

        String mainText = bossName;
        // Offsets are in unscaled font units, so shifting left by half the text width centres the
        // text on the anchor.
        float mainX = -font.m_92895_(mainText) / 2f;

        // 绘制偏移阴影
        int mainColor = alphaBits | 0xFFFFFF;
        // The dark copy, one unit to the right and down, acts as the shadow; it is drawn first so
        // the white text covers it.
        graphics.m_280056_(font, mainText, (int)mainX + 1, 1, alphaBits | 0x333333, false);
        graphics.m_280056_(font, mainText, (int)mainX, 0, mainColor, false);
        graphics.m_280168_().m_85849_();

        // --- 绘制副标题 ---
        graphics.m_280168_().m_85836_();
        // The subtitle sits 35 pixels below the title anchor and moves down by up to 2 pixels at
        // the midpoint, because subYOffset follows a half sine over the whole display.
        graphics.m_280168_().m_252880_(centerX, centerY + 35 + subYOffset, 0);
        graphics.m_280168_().m_85841_(2.2f, 2.2f, 2f);

        String subText = "—  VICTORY ACHIEVED  —";
        float subX = -font.m_92895_(subText) / 2f;

        // 副标题颜色：金色
        int subColor = alphaBits | 0xFFCC00;
        graphics.m_280056_(font, subText, (int)subX, 0, subColor, true);
        graphics.m_280168_().m_85849_();

        graphics.m_280168_().m_85849_();
    }
}
