// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.key = new InputConstants.Key(keyCode);
        ALL.add(this);
    }

    public String m_90860_() { return name; }
    public void m_90848_(InputConstants.Key key) { this.key = key; }
    public boolean m_90857_() { return isDown; }
    public void m_7249_(boolean down) { isDown = down; }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    // A key press as the keyboard handler reports it: every mapping bound to the key is pressed or released.
    public static void m_90837_(InputConstants.Key key, boolean down) {
        for (KeyMapping m : ALL) {
            if (!m.key.equals(key)) continue;
            if (down && !m.isDown) m.clickCount++;
            m.isDown = down;
        }
    }
}
