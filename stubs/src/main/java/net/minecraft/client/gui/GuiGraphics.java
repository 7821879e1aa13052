// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Either;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;

// Draws nothing: the text ends up in the buffer source, and the items drawn are kept.
public class GuiGraphics {
    private final Minecraft minecraft;
    private final MultiBufferSource.BufferSource bufferSource;
    private final PoseStack pose = new PoseStack();
    public final List<ItemStack> items = new ArrayList<>();
    private int scissorDepth;

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.bufferSource = bufferSource;
    }

    public PoseStack m_280168_() { return pose; }
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { }
    public void m_280588_(int x1, int y1, int x2, int y2) { scissorDepth++; }

    public void m_280618_() {
        if (--scissorDepth < 0) throw new IllegalStateException("Scissor stack underflow");
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        return text == null ? 0 : font.m_271703_(text, x, y, color, shadow, pose.m_85850_().m_252922_(), bufferSource, Font.DisplayMode.NORMAL, 0, 15728880);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        font.m_272077_(text, x - font.m_92852_(text) / 2.0F, y, color, true, pose.m_85850_().m_252922_(), bufferSource, Font.DisplayMode.NORMAL, 0, 15728880);
    }

    public void m_280480_(ItemStack stack, int x, int y) { items.add(stack); }

    // Forge's item tooltip: the item's lines, then GatherComponents, each drawn with the font the item asks for.
    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        List<Either<FormattedText, TooltipComponent>> elements = new ArrayList<>();
        stack.m_41651_(minecraft.f_91074_, TooltipFlag.f_256752_).forEach(line -> elements.add(Either.left(line)));
        // No RenderTooltipEvent.Pre or Color is posted, so tooltips cannot be cancelled, moved or
        // recoloured, and lines are not wrapped.
        MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(stack, elements));
        Font itemFont = IClientItemExtensions.of(stack).getFont(stack, IClientItemExtensions.FontContext.TOOLTIP);
        Font drawWith = itemFont != null ? itemFont : font;
        // Starts at y itself; the game offsets the tooltip by 12 pixels and keeps it on screen.
        int lineY = y;
        for (Either<FormattedText, TooltipComponent> e : elements) {
            ClientTooltipComponent c = e.left().isPresent()
                    ? ClientTooltipComponent.m_169948_(((Component) e.left().get()).m_7532_())
                    : ClientTooltipComponent.m_169950_(e.right().get());
            c.m_142440_(drawWith, x, lineY, pose.m_85850_().m_252922_(), bufferSource);
            c.m_183452_(drawWith, x, lineY, this);
            // No extra gap after the first line, unlike the game's two pixels.
            lineY += c.m_142103_();
        }
    }
}
