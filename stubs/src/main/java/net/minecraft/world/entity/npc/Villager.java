// Stand-in for Minecraft's Villager.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Extends PathfinderMob directly; in the game AbstractVillager and AgeableMob lie between.
 */
public class Villager extends PathfinderMob {
    public static final EntityType<Villager> TYPE = EntityType.vanilla("villager", Villager::new, MobCategory.MISC, 0.6F, 1.95F);

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }
}
