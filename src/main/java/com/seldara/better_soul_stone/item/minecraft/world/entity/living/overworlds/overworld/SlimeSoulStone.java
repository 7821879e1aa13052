/*
 * Adds a stomp. On each server tick while the wearer is moving downward, the stone looks for
 * living entities just below the wearer's feet. The first one found whose mid-height lies below
 * the wearer's y takes 5 damage attributed to the wearer. The wearer then gets an upward vertical
 * velocity of 0.5, and two more of its fields are reset.
 */
package com.seldara.better_soul_stone.item.minecraft.world.entity.living.overworlds.overworld;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

@SoulStoneItems(
        id = "slime_soul_stone",
        droppedBy = "minecraft:slime",
        chance = 0.1
)
public class SlimeSoulStone extends BaseSoulStone implements ISoulStoneTick {
    @Override
    public void onTick(ItemStack soulStone, LivingEntity wearer, Level level) {
        if (level.f_46443_) return;
        // A zero or upward vertical velocity rules out a stomp, which also prevents a repeat hit
        // on the tick right after the bounce.
        if (wearer.m_20184_().f_82480_ >= 0) return;

        // 扩展脚下的实体检索盒
        AABB checkBox = wearer.m_20191_().m_82386_(0, -0.2, 0).m_82323_(wearer.m_20191_().m_82363_(0, -0.5, 0));

        List<LivingEntity> victims = level.m_6443_(LivingEntity.class, checkBox, entity -> entity != wearer && entity.m_6084_() && !entity.m_5833_());

        for (LivingEntity entity : victims) {
            // The wearer must be above the victim's midpoint. A victim 2 tall standing at y 64 is
            // stomped only when the wearer's y is above 65.
            if (wearer.m_20186_() > entity.m_20186_() + entity.m_20206_() * 0.5) {
                entity.m_6469_(level.m_269111_().m_269333_(wearer), 5.0F);
                wearer.m_20334_(wearer.m_20184_().f_82479_, 0.5, wearer.m_20184_().f_82481_);
                wearer.f_19864_ = true;
                wearer.f_19789_ = 0.0F;
                // The break limits each tick to one victim and one bounce.
                break;
            }
        }
    }
}
