// Stand-in for Forge's ComputeFovModifierEvent.
package net.minecraftforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class ComputeFovModifierEvent extends Event {
    private final Player player;
    /**
     * This stub has no getters for the player or for the original modifier, unlike Forge.
     */
    private final float fovModifier;
    private float newFovModifier;

    public ComputeFovModifierEvent(Player player, float fovModifier) {
        this.player = player;
        this.fovModifier = fovModifier;
        this.newFovModifier = fovModifier;
    }

    public float getNewFovModifier() { return newFovModifier; }
    public void setNewFovModifier(float value) { newFovModifier = value; }
}
