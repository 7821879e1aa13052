/*
 * Curios soul stone that adds two flat ADDITION modifiers of 3.0, on Attributes f_22284_ and
 * f_22285_.
 */
package com.seldara.better_soul_stone.item.minecraft.player.gameplay.adventure.armor;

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

@SoulStoneItems(id = "armor_soul_stone")
public class ArmorSoulStone extends BaseSoulStone {

    /**
     * A new HashMultimap is built on every call, so changing the returned map does not affect
     * later calls. Both modifiers use the supplied uuid. Their names come from
     * SoulStoneUtil.makeModifierName, one per attribute, and the map keys them under different
     * attributes.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> getBaseAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> map = HashMultimap.create();

        // 增加 3 点护甲值
        map.put(Attributes.f_22284_,
                new AttributeModifier(uuid, SoulStoneUtil.makeModifierName(this, Attributes.f_22284_), 3.0d, AttributeModifier.Operation.ADDITION));

        // 增加 3 点护甲韧性
        map.put(Attributes.f_22285_,
                new AttributeModifier(uuid, SoulStoneUtil.makeModifierName(this, Attributes.f_22285_), 3.0d, AttributeModifier.Operation.ADDITION));

        return map;
    }
}
