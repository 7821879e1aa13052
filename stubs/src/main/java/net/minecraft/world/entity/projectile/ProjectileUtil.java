// Stand-in for Minecraft's ProjectileUtil.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    // The nearest entity, within maxDistanceSqr of from, whose box the segment from..to crosses.
    public static EntityHitResult m_37287_(Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, double maxDistanceSqr) {
        double best = maxDistanceSqr;
        Entity found = null;
        for (Entity e : shooter.m_9236_().m_6249_(shooter, box, filter)) {
            Optional<Vec3> hit = e.m_20191_().m_82400_(e.m_6143_()).m_82371_(from, to);
            if (hit.isPresent() && from.m_82546_(hit.get()).m_82556_() < best) {
                best = from.m_82546_(hit.get()).m_82556_();
                found = e;
            }
        }
        return found == null ? null : new EntityHitResult(found);
    }

    public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        // The game widens each entity's box by 0.3, not the search box.
        return m_37287_(projectile, from, to, box.m_82400_(0.3), filter, Double.MAX_VALUE);
    }
}
