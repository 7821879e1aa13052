// Stand-in for Minecraft's Phantom.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

/**
 * Extends Mob directly here; the game's Phantom extends FlyingMob.
 */
public class Phantom extends Mob {
    public static final EntityType<Phantom> TYPE = EntityType.vanilla("phantom", Phantom::new, MobCategory.MONSTER, 0.9F, 0.5F);

    public Phantom(EntityType<? extends Phantom> type, Level level) {
        super(type, level);
    }
}
