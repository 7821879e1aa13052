/*
 * A client-side cast bar drawn over the HUD after each GUI render. startBar resets the state and
 * shows a named bar, which the render handler then fills and fades frame by frame. Because the
 * handler itself advances progress and fade, their speed depends on frame rate: filling takes 200
 * frames and fading about 20.
 */
package com.seldara.better_soul_stone.entity.living.boss;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "better_soul_stone", value = Dist.CLIENT)
public class BossCastBarTest {
    /**
     * The render handler reads and changes these flags; currentSkillName is set only by startBar,
     * so the bar should be shown through startBar.
     */
    public static boolean isVisible = false;
    public static float progress = 0.0f;
    public static float alpha = 1.0f;
    private static boolean isFading = false;
    private static String currentSkillName; // 存储动态名称

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (!isVisible) return;

        GuiGraphics gui = event.getGuiGraphics();

        int screenWidth = event.getWindow().m_85445_();
        int screenHeight = event.getWindow().m_85446_();

        int barWidth = 180;
        int barHeight = 22;
        // Centres the 180-pixel bar horizontally, 80 pixels above the bottom edge; on a 480-wide
        // scaled screen x is 150.
        int x = (screenWidth - barWidth) / 2;
        int y = screenHeight - 80;
        // 逻辑更新
        if (!isFading) {
            progress += 0.005f;
            if (progress >= 1.0f) {
                progress = 1.0f;
                isFading = true;
            }
        } else {
            alpha -= 0.05f;
            if (alpha <= 0.0f) {
                isVisible = false;
                return;
            }
        }

        // At alpha 0.5, alphaBits is 127 in the top byte (0x7F000000) and the background alpha
        // byte is 68 (0x44).
        int alphaBits = ((int) (alpha * 255.0f)) << 24;
        // The background fades from 0x88 with the rest.
        int bgColor = ((int) (alpha * 0x88)) << 24;
        int barColor = alphaBits | 0xFFCC00;
        int textColor = alphaBits | 0xFFFFFF;

        // --- 渲染开始 ---

        // 背景
        gui.m_280509_(x, y, x + barWidth, y + barHeight, bgColor);

        // 进度条
        int padding = 3;
        // The fill spans the 174 pixels inside the padding; at progress 0.5 it is 87 wide, drawn
        // from y+13 to y+19, below the title text.
        int currentBarWidth = (int) ((barWidth - padding * 2) * progress);
        if (currentBarWidth > 0){
            gui.m_280509_(x + padding, y + 13, x + padding + currentBarWidth, y + barHeight - padding, barColor);
        }

        // The text is centred on the bar by its measured width and drawn with a shadow.
        int textWidth = Minecraft.m_91087_().f_91062_.m_92895_(currentSkillName);
        gui.m_280056_(Minecraft.m_91087_().f_91062_,currentSkillName, x + (barWidth - textWidth) / 2, y + 3, textColor, true);
    }

    public static void startBar(String skillName) {
        isVisible = true;
        progress = 0.0f;
        alpha = 1.0f;
        isFading = false;
        currentSkillName = skillName;
    }
}
