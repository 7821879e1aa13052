/*
 * Keeps a timed effect on the wearer and grants two fixed attribute bonuses. Each onTick call
 * reapplies MobEffects.f_19607_ when it is absent or nearly spent. getBaseAttributeModifiers
 * builds a fresh multimap holding two +8 additive modifiers under the UUID supplied by the caller.
 */
package com.seldara.better_soul_stone.item.minecraft.player.creation.smelting.ingots.ingot;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;

@SoulStoneItems(id = "debris_soul_stone")
public class DebrisSoulStone extends BaseSoulStone implements ISoulStoneTick {

    @Override
    public void onTick(ItemStack stack, LivingEntity wearer, Level level) {
        // Nothing is applied when level.f_46443_ is set.
        if (level.f_46443_) return;

        MobEffectInstance currentEffect = wearer.m_21124_(MobEffects.f_19607_);
        
        // 如果当前没有抗性，或者剩余时间很短，则自动给予
        if (currentEffect == null || currentEffect.m_19557_() < 201) {
            wearer.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 300, 0, false, false, true));
        }
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getBaseAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> attributes = HashMultimap.create();
        // Both modifiers share the single uuid argument and are told apart by attribute and name;
        // 8 is added flat to each attribute.
        attributes.put(Attributes.f_22284_, new AttributeModifier(uuid, "Debris Armor", 8, AttributeModifier.Operation.ADDITION));
        attributes.put(Attributes.f_22285_, new AttributeModifier(uuid, "Debris Toughness", 8, AttributeModifier.Operation.ADDITION));
        return attributes;
    }
}
