// Stand-in for Mojang's InputConstants.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final Key f_84822_ = new Key(-1);

    /**
     * Ignores scanCode, unlike the game.
     */
    public static Key m_84827_(int keyCode, int scanCode) { return new Key(keyCode); }

    public record Key(int value) {
        public int m_84873_() { return value; }
    }
}
