// Stand-in for Minecraft's Options.
package net.minecraft.client;

import net.minecraft.sounds.SoundSource;

public class Options {
    public String f_92075_ = "en_us";
    public KeyMapping[] f_92059_ = {
            new KeyMapping("key.forward", 87, "key.categories.movement"),
            new KeyMapping("key.sneak", 340, "key.categories.movement"),
            new KeyMapping("key.playerlist", 258, "key.categories.multiplayer"),
            new KeyMapping("key.attack", -100, "key.categories.gameplay")};

    /**
     * Always 1 here, ignoring the player's volume settings.
     */
    public float m_92147_(SoundSource source) { return 1.0F; }
}
