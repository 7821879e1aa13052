/*
 * Hit hook: after the holder's attack lands on a Villager, a stack of Items.f_42616_ is dropped
 * from the target through SoulStoneUtil.spawnItemFromEntity. Nothing happens for other targets, or
 * when the target level's f_46443_ flag is set.
 */
package com.seldara.better_soul_stone.item.minecraft.world.level.overworld.terra.ores.ore;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneHit;
import com.seldara.better_soul_stone.util.SoulStoneUtil;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

@SoulStoneItems(id = "emerald_ore_soul_stone")
public class EmeraldOreSoulStone extends BaseSoulStone implements ISoulStoneHit {
    @Override
    public void afterHit(LivingDamageEvent event, LivingEntity attacker, LivingEntity target, ItemStack stack) {
        if (target.m_9236_().f_46443_) return;
        if (target instanceof Villager) {
            // The stack size comes from nextInt(1,3), whose upper bound is exclusive, so one or
            // two items drop per hit.
            SoulStoneUtil.spawnItemFromEntity(target,new ItemStack(Items.f_42616_,SoulStoneUtil.CSDY_RANDOM.nextInt(1,3)));
        }
    }
}
