// Stand-in for Minecraft's Piglin.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Extends Monster directly; in the game AbstractPiglin lies between.
 */
public class Piglin extends Monster {
    public static final EntityType<Piglin> TYPE = EntityType.vanilla("piglin", Piglin::new, MobCategory.MONSTER, 0.6F, 1.95F);

    public Piglin(EntityType<? extends Piglin> type, Level level) {
        super(type, level);
    }
}
