/*
 * Hit hook for a soul stone: after the holder's attack lands on a WitherSkeleton, a stack of
 * Items.f_42413_ is dropped at the target through SoulStoneUtil.spawnItemFromEntity. Nothing
 * happens for other targets, or when the target level's f_46443_ flag is set.
 */
package com.seldara.better_soul_stone.item.minecraft.world.level.overworld.terra.ores.ore;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneHit;
import com.seldara.better_soul_stone.util.SoulStoneUtil;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

/**
 * 攻击凋灵骷髅时使其额外掉落物品
 */
@SoulStoneItems(id = "coal_ore_soul_stone")
public class CoalOreSoulStone extends BaseSoulStone implements ISoulStoneHit {
    @Override
    public void afterHit(LivingDamageEvent event, LivingEntity attacker, LivingEntity target, ItemStack stack) {
        if (target.m_9236_().f_46443_) return;
        if (target instanceof WitherSkeleton) {
            // nextInt(1,3) excludes its upper bound, so each qualifying hit drops a stack of one
            // or two items.
            SoulStoneUtil.spawnItemFromEntity(target,new ItemStack(Items.f_42413_,SoulStoneUtil.CSDY_RANDOM.nextInt(1,3)));
        }
    }
}
