/*
 * Every tenth tick on the server, sets the remaining fire ticks to 100 on each other live entity
 * whose box overlaps the bearer's box grown by 0.2 blocks. In effect, only entities touching the
 * bearer catch fire.
 */
package com.seldara.better_soul_stone.item.minecraft.world.entity.living.nether;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

@SoulStoneItems(
        id = "magma_cube_soul_stone",
        droppedBy = "minecraft:magma_cube"
)
public class MagmaCubeSoulStone extends BaseSoulStone implements ISoulStoneTick {
    @Override
    public void onTick(ItemStack itemStack, LivingEntity entity, Level level) {
        if (level.f_46443_) {
            return;
        }

        if (entity.f_19797_ % 10 == 0) {
            // The 0.2 growth limits this to contact range. The filter drops the bearer and dead
            // entities.
            List<LivingEntity> nearbyEntities = level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(0.2), target -> target != entity && target.m_6084_());

            for (LivingEntity target : nearbyEntities) {
                // This is reapplied every 10 ticks, so for as long as contact lasts the value
                // returns to 100 long before it runs out.
                target.m_7311_(100);
            }
        }
    }
}
