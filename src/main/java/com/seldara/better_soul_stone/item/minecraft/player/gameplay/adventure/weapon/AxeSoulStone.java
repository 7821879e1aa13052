/*
 * Supplies the axe soul stone's attribute bonus: each call builds a new multimap holding one
 * ADDITION modifier of 3.0 on Attributes.f_22281_, tied to the UUID the caller passes in.
 */
package com.seldara.better_soul_stone.item.minecraft.player.gameplay.adventure.weapon;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.util.SoulStoneUtil;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

@SoulStoneItems(id = "axe_soul_stone")
public class AxeSoulStone extends BaseSoulStone {

    @Override
    public Multimap<Attribute, AttributeModifier> getBaseAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        // The modifier reuses the caller's uuid, so finding it again depends on the caller passing
        // the same one; ADDITION adds a flat 3.0, e.g. a value of 5.0 becomes 8.0.
        modifiers.put(Attributes.f_22281_, new AttributeModifier(uuid, SoulStoneUtil.makeModifierName(this, Attributes.f_22281_), 3.0, AttributeModifier.Operation.ADDITION));
        return modifiers;
    }
}
