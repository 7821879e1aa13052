// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.util.FormattedCharSequence;

public interface Component extends FormattedText {
    Style m_7383_();
    List<Component> m_7360_();
    MutableComponent m_6881_();
    String contentsText();

    default String getString() {
        StringBuilder sb = new StringBuilder(contentsText());
        for (Component c : m_7360_()) sb.append(c.getString());
        return sb.toString();
    }

    default FormattedCharSequence m_7532_() {
        // The whole string takes this component's style, while the game styles each sibling's text
        // with the sibling's own style.
        return FormattedCharSequence.m_13714_(getString(), m_7383_());
    }

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent m_237119_() { return m_237113_(""); }
    static MutableComponent translatable(String key) { return m_237115_(key); }
}
