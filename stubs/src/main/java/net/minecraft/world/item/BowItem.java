// Stand-in for Minecraft's BowItem.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class BowItem extends ProjectileWeaponItem {
    public BowItem(Properties properties) {
        super(properties.m_41499_(384));
    }

    @Override public int m_8105_(ItemStack stack) { return 72000; }
    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.BOW; }

    // Looses an arrow with the power of the time drawn, as the game's bow does.
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity shooter, int timeLeft) {
        // Unlike the game, no arrows are needed or used, no durability is lost and no loose event
        // is posted.
        float t = (m_8105_(stack) - timeLeft) / 20.0F;
        float power = Math.min((t * t + t * 2.0F) / 3.0F, 1.0F);
        if (power < 0.1 || level.f_46443_) return;
        Arrow arrow = new Arrow(Arrow.TYPE, level);
        arrow.m_5602_(shooter);
        arrow.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        arrow.m_37251_(shooter, shooter.m_146909_(), shooter.m_146908_(), 0.0F, power * 3.0F, 1.0F);
        if (power == 1.0F) arrow.m_36762_(true);
        level.m_7967_(arrow);
    }
}
