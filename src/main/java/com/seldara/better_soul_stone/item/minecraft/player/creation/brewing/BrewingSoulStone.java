/*
 * Strengthens beneficial effects on the wearer: an effect in the BENEFICIAL category is reapplied
 * with double duration and amplifier plus one, and the original is denied. A thread-local flag
 * makes the nested applicability check for the boosted copy return DEFAULT, so the boost is not
 * applied to itself again.
 */
package com.seldara.better_soul_stone.item.minecraft.player.creation.brewing;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

@SoulStoneItems(id = "brewing_soul_stone")
public class BrewingSoulStone extends BaseSoulStone implements ISoulStoneEffect {
    // 防止施加强化效果时再次进入本处理
    private static final ThreadLocal<Boolean> IS_PROCESSING = ThreadLocal.withInitial(() -> false);

    @Override
    public Event.Result checkApplicable(MobEffectEvent.Applicable event, LivingEntity wearer, MobEffectInstance effect, ItemStack stack) {
        // This is the nested call raised by the wearer.m_7292_ below; DEFAULT lets the boosted
        // instance apply as it was built.
        if (IS_PROCESSING.get()) {
            return Event.Result.DEFAULT;
        }

        MobEffect type = effect.m_19544_();

        if (type.m_19483_() == MobEffectCategory.BENEFICIAL) {
            try {
                IS_PROCESSING.set(true);

                // Duration 600 with amplifier 0 becomes duration 1200 with amplifier 1; the three
                // remaining flags are copied from the original.
                int newDuration = effect.m_19557_() * 2;
                int newAmplifier = effect.m_19564_() + 1;

                MobEffectInstance boostedEffect = new MobEffectInstance(
                        type,
                        newDuration,
                        newAmplifier,
                        effect.m_19571_(),
                        effect.m_19572_(),
                        effect.m_19575_()
                );

                wearer.m_7292_(boostedEffect);

                // DENY stops the original instance, so only the boosted copy stays on the wearer.
                return Event.Result.DENY;
            } finally {
                // Resetting in finally means an exception while applying cannot leave later checks
                // on this thread skipped.
                IS_PROCESSING.set(false);
            }
        }

        // HARMFUL and NEUTRAL effects are left for normal handling, unboosted.
        return Event.Result.DEFAULT;
    }
}
