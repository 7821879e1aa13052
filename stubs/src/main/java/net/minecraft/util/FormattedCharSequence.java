// Stand-in for Minecraft's FormattedCharSequence.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSequence {
    boolean m_13731_(FormattedCharSink sink);

    static FormattedCharSequence m_13714_(String text, Style style) {
        return sink -> {
            // Surrogate pairs arrive as two halves, unlike in the game.
            for (int i = 0; i < text.length(); i++) {
                if (!sink.m_6411_(i, style, text.charAt(i))) return false;
            }
            return true;
        };
    }
}
