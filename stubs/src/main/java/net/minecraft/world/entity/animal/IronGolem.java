// Stand-in for Minecraft's IronGolem.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.level.Level;

public class IronGolem extends PathfinderMob {
    public static final EntityType<IronGolem> TYPE = EntityType.vanilla("iron_golem", IronGolem::new, MobCategory.MISC, 1.4F, 2.7F);

    public IronGolem(EntityType<? extends IronGolem> type, Level level) {
        super(type, level);
    }

    /**
     * Only the melee goal is registered here; the game also adds movement and targeting goals.
     */
    @Override protected void m_8099_() { f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0, true)); }
}
