/*
 * Strengthens the bearer, partly depending on whether an axe is in its main hand.
 * onMultiplierDamage gives a factor of 2 for hits made with an axe held and 1 otherwise. Once a
 * second on the server, onTick reapplies a 40-tick MobEffects.f_19606_. It adds a 40-tick
 * MobEffects.f_19598_ at amplifier 1 only while an axe is held.
 */
package com.seldara.better_soul_stone.item.minecraft.world.entity.living.nether;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneDamage;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

@SoulStoneItems(
        id = "piglin_brute_soul_stone",
        droppedBy = "minecraft:piglin_brute"
)
public class PiglinBruteSoulStone extends BaseSoulStone implements ISoulStoneTick, ISoulStoneDamage {


    @Override
    public float onMultiplierDamage(LivingHurtEvent event, LivingEntity soulStoneBearer, LivingEntity target, DamageSource damageSource, float amount, ItemStack soulStone) {
        // Checks the main-hand item at the moment of the hit, not the damage source, and any
        // AxeItem subclass counts.
        return soulStoneBearer.m_21205_().m_41720_() instanceof AxeItem ? 2.0f : 1.0f;
    }

    @Override
    public void onTick(ItemStack soulStone, LivingEntity soulStoneBearer, Level level) {
        if (level.f_46443_) {
            return;
        }

        if (soulStoneBearer.f_19797_ % 20 == 0) {
            // A 40-tick duration against a 20-tick refresh leaves 20 ticks of overlap, so the
            // effect does not lapse. The flags turn off ambient and particles and keep the icon.
            soulStoneBearer.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 0, false, false, true));
        }
        if (soulStoneBearer.m_21205_().m_41720_() instanceof AxeItem && soulStoneBearer.f_19797_ % 20 == 0) {
            // Unlike the effect above, this one also hides its icon, and it stops being refreshed
            // once the axe leaves the hand.
            soulStoneBearer.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 40, 1, false, false, false));
        }
    }
}
