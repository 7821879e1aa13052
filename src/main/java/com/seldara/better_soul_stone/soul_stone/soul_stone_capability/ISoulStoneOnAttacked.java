package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

/**
 * Logic run on the victim's stones before an attack lands. Returning false refuses the attack.
 */
public interface ISoulStoneOnAttacked extends ISoulStoneCapability {
    boolean onAttacked(LivingAttackEvent event, LivingEntity wearer, Entity attacker, ItemStack stack);

    static boolean dispatch(LivingAttackEvent event, LivingEntity wearer) {
        // After the first refusal later stones are not asked, so at most one stone spends its
        // cooldown on a single attack.
        boolean[] allowed = {true};
        SoulStoneManager.forEachLogic(wearer, ISoulStoneOnAttacked.class, (capability, stack) -> {
            if (allowed[0] && !capability.onAttacked(event, wearer, event.getSource().m_7639_(), stack)) {
                allowed[0] = false;
            }
        });
        return allowed[0];
    }
}
