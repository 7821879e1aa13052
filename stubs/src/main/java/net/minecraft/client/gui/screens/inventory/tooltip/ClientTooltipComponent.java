// Stand-in for Minecraft's ClientTooltipComponent.
package net.minecraft.client.gui.screens.inventory.tooltip;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import org.joml.Matrix4f;

public interface ClientTooltipComponent {
    // Forge's factories from RegisterClientTooltipComponentFactoriesEvent.
    Map<Class<?>, Function<TooltipComponent, ClientTooltipComponent>> FACTORIES = new HashMap<>();

    int m_142103_();
    int m_142069_(Font font);
    default void m_142440_(Font font, int x, int y, Matrix4f matrix, MultiBufferSource.BufferSource buffer) { }
    default void m_183452_(Font font, int x, int y, GuiGraphics graphics) { }

    static ClientTooltipComponent m_169948_(FormattedCharSequence text) {
        return new ClientTooltipComponent() {
            public int m_142103_() { return 10; }
            // Width is always 0 here; Minecraft's text tooltip returns the font's width of the
            // text.
            public int m_142069_(Font font) { return 0; }
            public void m_142440_(Font font, int x, int y, Matrix4f matrix, MultiBufferSource.BufferSource buffer) {
                font.m_272191_(text, x, y, -1, true, matrix, buffer, Font.DisplayMode.NORMAL, 0, 15728880);
            }
        };
    }

    /**
     * Only factories in FACTORIES are tried; Minecraft first builds the bundle tooltip itself and
     * then asks Forge.
     */
    static ClientTooltipComponent m_169950_(TooltipComponent component) {
        Function<TooltipComponent, ClientTooltipComponent> factory = FACTORIES.get(component.getClass());
        if (factory == null) throw new IllegalArgumentException("Unknown TooltipComponent");
        return factory.apply(component);
    }
}
