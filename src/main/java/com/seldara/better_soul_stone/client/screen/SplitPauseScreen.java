/*
 * Plays a short full-screen animation over the pause menu and then closes itself. For INTRO_TICKS
 * the ordinary pause menu is drawn unchanged. Over the next SPLIT_TICKS it is redrawn in thin
 * strips cut along a diagonal and pushed apart, while a white flash and a slash line fade out.
 * Text grows in from tick 16. tick counts up and closes the screen after TOTAL_TICKS, handing the
 * mouse back to the game. Escape cannot close it and the game is not paused. A separate pause
 * screen is kept only for drawing and is rebuilt on setup and resize so it matches the window.
 */
package com.seldara.better_soul_stone.client.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class SplitPauseScreen extends Screen {
    private static final int    INTRO_TICKS  = 8;
    private static final int    SPLIT_TICKS  = 22;
    private static final int    HOLD_TICKS   = 50;
    /**
     * 8 + 50 + 22 = 80 ticks. The split ends at tick 30, so its halves stay fully apart for the
     * remaining 50.
     */
    private static final int    TOTAL_TICKS  = INTRO_TICKS + HOLD_TICKS + SPLIT_TICKS;
    /**
     * Each strip uses one cut position, so a smaller height gives a smoother diagonal edge at the
     * cost of more draw passes.
     */
    private static final int    STRIP_HEIGHT = 4;

    /**
     * Drives every phase. Rendering adds partialTick for smooth motion between ticks.
     */
    private int                  ticks;
    @Nullable
    private PauseScreen          vanillaPauseScreen;

    public SplitPauseScreen(Player player) {
        super(Component.m_237119_());
    }

    /**
     * Deferred onto the client thread. It needs a player, and it skips opening if this screen is
     * already showing, so repeated intercepts don't restart the animation.
     */
    public static void openAfterPauseIntercept(Player player) {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_6937_(() -> {
            if (minecraft.f_91074_ != null && !(minecraft.f_91080_ instanceof SplitPauseScreen)) {
                minecraft.m_91152_(new SplitPauseScreen(player));
            }
        });
    }

    @Override
    protected void m_7856_() {
        this.rebuildVanillaPauseScreen();
    }

    private void rebuildVanillaPauseScreen() {
        if (this.f_96541_ == null) {
            return;
        }

        // Built and sized to this window only to be drawn; it never receives input.
        this.vanillaPauseScreen = new PauseScreen(true);
        this.vanillaPauseScreen.m_6575_(this.f_96541_, this.f_96543_, this.f_96544_);
    }

    @Override
    public void m_6574_(Minecraft minecraft, int width, int height) {
        super.m_6574_(minecraft, width, height);
        this.rebuildVanillaPauseScreen();
    }

    @Override
    public boolean m_7043_() {
        // Not a pause screen and not closable with Escape, so the animation always runs to its
        // end.
        return false;
    }

    @Override
    public boolean m_6913_() {
        return false;
    }

    @Override
    public void m_86600_() {
        this.ticks++;
        if (this.ticks >= TOTAL_TICKS) {
            this.m_7379_();
        }
    }

    @Override
    public void m_7379_() {
        if (this.f_96541_ != null) {
            // Clearing the screen returns to the game. The mouse is grabbed again so the cursor
            // goes back to controlling the camera.
            this.f_96541_.m_91152_(null);
            this.f_96541_.f_91067_.m_91601_();
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Phases in ticks: intro 0..8, split 8..30, text 16..66. For example, age 19 gives split
        // (19-8)/22 = 0.5 and text (19-16)/50 = 0.06.
        float age = this.ticks + partialTick;
        float introProgress = progress(age, 0, INTRO_TICKS);
        float splitProgress = progress(age, INTRO_TICKS, SPLIT_TICKS);
        float textProgress = progress(age, 16.0F, 50.0F);
        float eased = easeOutQuart(splitProgress);

        // Once the split starts, a near-black fill shows through the gap between the two halves.
        if (splitProgress <= 0.0F) {
            this.renderVanillaPause(graphics, mouseX, mouseY, partialTick);
        } else {
            graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF06060A);
            this.renderSplitPause(graphics, mouseX, mouseY, partialTick, eased);
        }

        if (splitProgress > 0.0F && splitProgress < 0.4F) {
            // The flash fades from full white to clear over the first 40% of the split. For
            // example, 0.2 gives alpha 0.5 (127).
            float flashAlpha = 1.0F - splitProgress / 0.4F;
            int color = alphaColor((int) (flashAlpha * 255), 0xFFFFFF);
            graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, color);
        }

        if (splitProgress > 0.0F && splitProgress < 0.8F) {
            // The slash fades over the first 80% of the split.
            float bladeAlpha = 1.0F - splitProgress / 0.8F;
            this.renderBladeSlash(graphics, bladeAlpha);
        }

        if (textProgress > 0.0F) {
            this.renderCSDYText(graphics, textProgress, partialTick);
        }

    }

    private void renderVanillaPause(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Built lazily in case rendering comes before setup. It stays null while no Minecraft
        // instance is attached.
        if (this.vanillaPauseScreen == null) {
            this.rebuildVanillaPauseScreen();
        }
        if (this.vanillaPauseScreen != null) {
            this.vanillaPauseScreen.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    // Draws the pause screen in thin horizontal strips, each split at the diagonal cut and pushed apart.
    private void renderSplitPause(GuiGraphics graphics, int mouseX, int mouseY, float partialTick, float progress) {
        // At full progress, each half moves 65% of the width sideways and 15% of the height
        // vertically, the left half up-left and the right half down-right.
        float distanceX = progress * this.f_96543_ * 0.65F;
        float distanceY = progress * this.f_96544_ * 0.15F;

        for (int y = 0; y < this.f_96544_; y += STRIP_HEIGHT) {
            int bottom = Math.min(this.f_96544_, y + STRIP_HEIGHT);
            // The cut is taken at the strip's middle row so each strip follows the diagonal.
            int cutX = this.getCutX((y + bottom) * 0.5F);
            this.renderPauseSlice(graphics, mouseX, mouseY, partialTick, 0, y, cutX, bottom, -distanceX, -distanceY);
            this.renderPauseSlice(graphics, mouseX, mouseY, partialTick, cutX, y, this.f_96543_, bottom, distanceX, distanceY);
        }
    }

    private void renderPauseSlice(GuiGraphics graphics, int mouseX, int mouseY, float partialTick, int left, int top, int right, int bottom, float offsetX, float offsetY) {
        // Skips empty slices, such as when the cut lies on a screen edge.
        if (right <= left || bottom <= top) {
            return;
        }

        graphics.m_280588_(left, top, right, bottom);
        // The pose push and pop must stay paired, and clipping is turned off afterwards, so later
        // drawing is unaffected.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(offsetX, offsetY, 0.0F);
        this.renderVanillaPause(graphics, mouseX, mouseY, partialTick);
        graphics.m_280168_().m_85849_();
        graphics.m_280618_();
    }

    private void renderBladeSlash(GuiGraphics graphics, float alpha) {
        int color = alphaColor((int) (alpha * 255), 0xFFFFFF);
        // The glow peaks at alpha 60, while the white core peaks at 255.
        int glowColor = alphaColor((int) (alpha * 60), 0xFF55FF);

        // Every 2 px row draws a 4 px white core at the cut with a 3 px glow on each side.
        for (int y = 0; y < this.f_96544_; y += 2) {
            int cutX = this.getCutX(y);
            graphics.m_280509_(cutX - 2, y, cutX + 2, y + 2, color);
            graphics.m_280509_(cutX - 5, y, cutX - 2, y + 2, glowColor);
            graphics.m_280509_(cutX + 2, y, cutX + 5, y + 2, glowColor);
        }
    }

    private void renderCSDYText(GuiGraphics graphics, float progress, float partialTick) {
        String text = "那个按钮挡不住Nadir";
        int textWidth = this.f_96547_.m_92895_(text);
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        // Scale shrinks from 2.5 to 1 as progress goes from 0 to 1. For example, 0.5 gives 1.75.
        float scale = 2.5F - progress * 1.5F;
        if (progress > 1.0F) {
            scale = 1.0F;
        }

        // The text is fully opaque from progress 2/3 onward.
        float alphaFactor = Math.min(progress * 1.5F, 1.0F);
        int textColor = alphaColor((int) (alphaFactor * 255), 0xFF3333);

        if (progress >= 1.0F) {
            // After the text settles, its scale pulses by up to ±0.06 around 1.
            float pulse = Mth.m_14031_((this.ticks + partialTick) * 0.15F) * 0.06F;
            scale += pulse;
        }

        graphics.m_280168_().m_85836_();
        // The text is moved to the centre, scaled, then shifted back by half its width and 4 px,
        // so it grows about its own middle.
        graphics.m_280168_().m_252880_(centerX, centerY - 4, 0);
        graphics.m_280168_().m_85841_(scale, scale, 1.0F);
        graphics.m_280168_().m_252880_(-textWidth / 2.0F, -4, 0);

        // The shadow is drawn 1 px down-right with alpha up to 180 before the text itself.
        graphics.m_280056_(this.f_96547_, text, 1, 1, alphaColor((int) (alphaFactor * 180), 0x000000), false);
        graphics.m_280056_(this.f_96547_, text, 0, 0, textColor, false);

        graphics.m_280168_().m_85849_();
    }

    private int getCutX(float y) {
        float topX = this.f_96543_ * 0.35F;
        float bottomX = this.f_96543_ * 0.65F;
        // The cut runs from 35% of the width at the top to 65% at the bottom. For example, width
        // 400, height 200 and y 100 give ratio 0.5 and cutX 200. A zero height yields ratio 0.
        float ratio = this.f_96544_ <= 0 ? 0.0F : Mth.m_14036_(y / this.f_96544_, 0.0F, 1.0F);
        return Mth.m_14045_(Math.round(Mth.m_14179_(ratio, topX, bottomX)), 0, this.f_96543_);
    }

    private static float progress(float age, float start, float duration) {
        // Returns 0 before start and 1 after start + duration.
        return Mth.m_14036_((age - start) / duration, 0.0F, 1.0F);
    }

    private static float easeOutQuart(float value) {
        float inverse = 1.0F - Mth.m_14036_(value, 0.0F, 1.0F);
        // For example, 0.5 gives 1 - 0.5⁴ = 0.9375, so most of the movement happens early.
        return 1.0F - inverse * inverse * inverse * inverse;
    }

    private static int alphaColor(int alpha, int rgb) {
        // Alpha is clamped to 0..255 and placed in the top byte. rgb is masked to its low 24 bits.
        return (Mth.m_14045_(alpha, 0, 255) << 24) | (rgb & 0xFFFFFF);
    }
}
