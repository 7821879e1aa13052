/*
 * Draws one tooltip row from a SoulStoneEntryTooltip. The record's stack is drawn at the row
 * origin, and its text is drawn 20 pixels to the right and 4 pixels down. The record holds only
 * that data, so each method reads it directly.
 */
package com.seldara.better_soul_stone.util.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.MultiBufferSource;

import org.joml.Matrix4f;

public record SoulStoneEntryRenderer(SoulStoneEntryTooltip data) implements ClientTooltipComponent {

    @Override
    public int m_142103_() {
        return 18;
    }

    @Override
    public int m_142069_(Font pFont) {
        // The 20 matches the text's x offset in m_142440_, so text 30 wide gives a width of 50.
        return 20 + pFont.m_92852_(data.text());
    }

    @Override
    public void m_183452_(Font pFont, int pX, int pY, GuiGraphics pGuiGraphics) {
        pGuiGraphics.m_280480_(data.stack(), pX, pY);
    }

    @Override
    public void m_142440_(Font pFont, int pX, int pY, Matrix4f pMatrix4f, MultiBufferSource.BufferSource pBufferSource) {
        // text sits right of the item icon; 15728880 is the full-bright packed light value
        pFont.m_272077_(data.text(), pX + 20, pY + 4, -1, true, pMatrix4f, pBufferSource, Font.DisplayMode.NORMAL, 0, 15728880);
    }
}
