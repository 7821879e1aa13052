// Stand-in for Forge's ItemFishedEvent.
package net.minecraftforge.event.entity.player;

import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemFishedEvent extends PlayerEvent {
    /**
     * Unlike Forge, there is no getDrops here.
     */
    private final List<ItemStack> drops;

    public ItemFishedEvent(Player player, List<ItemStack> drops) {
        super(player);
        this.drops = drops;
    }

}
