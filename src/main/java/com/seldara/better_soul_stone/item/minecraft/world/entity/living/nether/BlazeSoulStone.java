/*
 * Once a second on the server, each live blaze within 8 blocks of the bearer's box is sacrificed.
 * performBlazeSacrifice drops a single Items.f_42585_ from the blaze through
 * SoulStoneUtil.spawnItemFromEntity and then kills the blaze.
 */
package com.seldara.better_soul_stone.item.minecraft.world.entity.living.nether;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;
import com.seldara.better_soul_stone.util.SoulStoneUtil;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

@SoulStoneItems(
        id = "blaze_soul_stone",
        droppedBy = "minecraft:blaze"
)
public class BlazeSoulStone extends BaseSoulStone implements ISoulStoneTick {
    @Override
    public void onTick(ItemStack soulStone, LivingEntity soulStoneBearer, Level level) {
        if (level.f_46443_) {
            return;
        }

        if (soulStoneBearer.f_19797_ % 20 == 0) {
            AABB searchRange = soulStoneBearer.m_20191_().m_82400_(8.0);
            // The filter keeps only live blazes, and it leaves out the bearer for the case where
            // the bearer is itself a blaze.
            List<Blaze> nearbyBlazes = level.m_6443_(Blaze.class, searchRange, blaze ->
                    blaze.m_6084_() && blaze != soulStoneBearer
            );


            for (Blaze blaze : nearbyBlazes) {
                performBlazeSacrifice(blaze, level);
            }
        }
    }

    /**
     * The drop is spawned from the blaze before it is killed, one item per blaze, so three blazes
     * in range in one pass yield three items.
     */
    private void performBlazeSacrifice(Blaze blaze, Level level) {

        // 创建献祭掉落物
        ItemStack sacrificeDrop = new ItemStack(Items.f_42585_);
        SoulStoneUtil.spawnItemFromEntity(blaze, sacrificeDrop);


        // 使烈焰人立即死亡
        blaze.m_6074_();
    }
}
