// Stand-in for Minecraft's ResultSlot.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;

/**
 * Not a Slot here, unlike the game's.
 */
public class ResultSlot {
    private final CraftingContainer f_40162_;
    private final Player f_40163_;

    public ResultSlot(Player player, CraftingContainer craftSlots) {
        this.f_40163_ = player;
        this.f_40162_ = craftSlots;
    }
}
