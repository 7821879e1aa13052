// Stand-in for Minecraft's I18n.
package net.minecraft.client.resources.language;

// No language file is loaded, so no key has a translation.
public class I18n {
    public static boolean m_118936_(String key) { return false; }
}
