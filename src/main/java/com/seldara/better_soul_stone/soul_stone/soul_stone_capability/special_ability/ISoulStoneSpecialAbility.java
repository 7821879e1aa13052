/*
 * Contract for soul-stone abilities that react to named events, plus the static dispatcher that
 * delivers events to them. dispatch has SoulStoneManager visit the wearer's
 * ISoulStoneSpecialAbility logics with their stacks. It calls onSpecialTrigger only where
 * getTriggerEvents contains the event id. Every matching handler gets the same payload object, so
 * handlers can write results into it.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneCapability;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ISoulStoneSpecialAbility extends ISoulStoneCapability {
    
    List<String> getTriggerEvents();

    void onSpecialTrigger(String eventId, Object payload, LivingEntity wearer, ItemStack stack);

    static void dispatch(String eventId, LivingEntity wearer, Object payload) {
        if (wearer == null)
            return;

        SoulStoneManager.forEachLogic(wearer, ISoulStoneSpecialAbility.class, (logic, stack) -> {
            if (logic.getTriggerEvents().contains(eventId)) {
                logic.onSpecialTrigger(eventId, payload, wearer, stack);
            }
        });
    }
}
