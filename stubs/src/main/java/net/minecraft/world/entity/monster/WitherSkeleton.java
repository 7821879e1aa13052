// Stand-in for Minecraft's WitherSkeleton.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

/**
 * Extends Monster directly; in the game AbstractSkeleton lies between.
 */
public class WitherSkeleton extends Monster {
    public static final EntityType<WitherSkeleton> TYPE = EntityType.vanilla("wither_skeleton", WitherSkeleton::new, MobCategory.MONSTER, 0.7F, 2.4F);

    public WitherSkeleton(EntityType<? extends WitherSkeleton> type, Level level) {
        super(type, level);
    }
}
