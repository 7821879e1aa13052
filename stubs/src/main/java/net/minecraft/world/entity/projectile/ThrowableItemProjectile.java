// Stand-in for Minecraft's ThrowableItemProjectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends Projectile implements ItemSupplier {
    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    protected abstract Item m_7881_();

    /**
     * Always the default item; the game returns any stack stored on the projectile.
     */
    public net.minecraft.world.item.ItemStack m_7846_() { return new net.minecraft.world.item.ItemStack(m_7881_()); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        move(0.03);
    }
}
