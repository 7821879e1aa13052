/*
 * Soul stone capability reacting to knockback on a living entity; dispatch forwards the knockback
 * event through SoulStoneManager.forEachLogic, so each handler may act on the event with the stack
 * the callback supplies.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

public interface ISoulStoneKnockBack extends ISoulStoneCapability {
    void onLivingKnockBack(LivingKnockBackEvent event, LivingEntity entity, ItemStack stack);
    static void dispatch(LivingKnockBackEvent event, LivingEntity entity) {
        SoulStoneManager.forEachLogic(entity, ISoulStoneKnockBack.class,
                (h, stack) -> h.onLivingKnockBack(event, entity, stack)
        );
    }
}
