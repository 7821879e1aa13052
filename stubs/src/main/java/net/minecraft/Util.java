// Stand-in for Minecraft's Util.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class Util {
    // Every address the game was asked to open in a browser.
    public static final List<String> OPENED_URIS = new ArrayList<>();

    public static long m_137550_() { return System.nanoTime() / 1000000L; }
    public static OS m_137581_() { return OS.LINUX; }

    public enum OS {
        LINUX, WINDOWS, OSX, UNKNOWN;

        public void m_137646_(String uri) { OPENED_URIS.add(uri); }
    }
}
