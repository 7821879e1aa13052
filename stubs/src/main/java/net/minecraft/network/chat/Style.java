// Stand-in for Minecraft's Style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

public record Style(Integer color, boolean bold, boolean italic, boolean underlined, boolean obfuscated, ResourceLocation font) {
    public static final ResourceLocation f_131100_ = new ResourceLocation("minecraft", "default");
    public static final Style f_131099_ = new Style(null, false, false, false, false, f_131100_);

    public Style m_131150_(ResourceLocation font) { return new Style(color, bold, italic, underlined, obfuscated, font); }
    public Style m_178522_(Boolean obf) { return new Style(color, bold, italic, underlined, obf, font); }
    public Style m_178520_(int rgb) { return new Style(rgb, bold, italic, underlined, obfuscated, font); }

    public Style m_131140_(ChatFormatting f) {
        return switch (f) {
            case BOLD -> new Style(color, true, italic, underlined, obfuscated, font);
            case ITALIC -> new Style(color, bold, true, underlined, obfuscated, font);
            case UNDERLINE -> new Style(color, bold, italic, true, obfuscated, font);
            case OBFUSCATED -> new Style(color, bold, italic, underlined, true, font);
            case RESET -> f_131099_;
            // Any other format that is not a color leaves the style unchanged; the game also
            // records strikethrough.
            default -> f.m_126664_() ? m_178520_(f.m_126665_()) : this;
        };
    }

}
