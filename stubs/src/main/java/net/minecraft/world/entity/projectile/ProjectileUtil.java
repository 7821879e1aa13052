// Stand-in for Minecraft's ProjectileUtil.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    // The nearest entity whose box the segment from..to crosses.
    public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE;
        Entity found = null;
        for (Entity e : level.m_6249_(projectile, box, filter)) {
            var hit = e.m_20191_().m_82400_(0.3).m_82371_(from, to);
            if (hit.isPresent() && from.m_82554_(hit.get()) < best) {
                best = from.m_82554_(hit.get());
                found = e;
            }
        }
        return found == null ? null : new EntityHitResult(found);
    }
}
