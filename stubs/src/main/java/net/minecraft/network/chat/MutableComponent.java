// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public Style m_7383_() { return style; }
    public List<Component> m_7360_() { return siblings; }

    // No language is loaded, so a translatable text shows its key, as the game does for a missing one.
    public String contentsText() { return literal != null ? literal : key; }

    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(literal, key, args);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    public MutableComponent m_6270_(Style s) { style = s; return this; }
    public MutableComponent m_130938_(UnaryOperator<Style> op) { return m_6270_(op.apply(style)); }
    public MutableComponent m_130940_(ChatFormatting f) { return m_6270_(style.m_131140_(f)); }

    public MutableComponent m_130944_(ChatFormatting... fs) {
        for (ChatFormatting f : fs) m_130940_(f);
        return this;
    }

    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }

    @Override public String toString() {
        String head = literal != null ? "literal{" + literal + "}" : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
        // Siblings are added as a bare list and the style never shows; the game wraps them as
        // [style=..., siblings=...].
        return siblings.isEmpty() ? head : head + siblings;
    }
}
