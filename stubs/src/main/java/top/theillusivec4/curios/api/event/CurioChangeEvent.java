// Stand-in for Curios's CurioChangeEvent.
package top.theillusivec4.curios.api.event;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * This stub has no getters, unlike Curios, whose event exposes the identifier, the slot index and
 * both stacks.
 */
public class CurioChangeEvent extends LivingEvent {
    private final String identifier;
    private final int index;
    private final ItemStack from;
    private final ItemStack to;

    public CurioChangeEvent(LivingEntity wearer, String identifier, int index, ItemStack from, ItemStack to) {
        super(wearer);
        this.identifier = identifier;
        this.index = index;
        this.from = from;
        this.to = to;
    }

}
