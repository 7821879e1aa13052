// Stand-in for Minecraft's Arrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    /**
     * This Arrow carries no potion effects or colour, unlike the game's.
     */
    public static final EntityType<Arrow> TYPE = EntityType.vanilla("arrow", Arrow::new, MobCategory.MISC, 0.5F, 0.5F);

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }
}
