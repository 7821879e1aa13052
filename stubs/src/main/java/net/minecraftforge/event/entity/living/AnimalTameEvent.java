// Stand-in for Forge's AnimalTameEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class AnimalTameEvent extends LivingEvent {
    private final Player tamer;

    /**
     * Any living entity; Forge requires Animal.
     */
    public AnimalTameEvent(LivingEntity animal, Player tamer) {
        super(animal);
        this.tamer = tamer;
    }

    public Player getTamer() { return tamer; }
}
