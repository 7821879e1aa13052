// Stand-in for Minecraft's Warden.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Has none of the game's sensing or anger logic here.
 */
public class Warden extends Monster {
    public static final EntityType<Warden> TYPE = EntityType.vanilla("warden", Warden::new, MobCategory.MONSTER, 0.9F, 2.9F);

    public Warden(EntityType<? extends Warden> type, Level level) {
        super(type, level);
    }
}
