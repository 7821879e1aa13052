/*
 * Grants the wearer a flat +4.0 on the step-height attribute while the stone is equipped. Each
 * call returns a new multimap holding one modifier keyed by the UUID passed in.
 */
package com.seldara.better_soul_stone.item.minecraft.world.entity.living.overworlds.overworld;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;

import top.theillusivec4.curios.api.SlotContext;

@SoulStoneItems(
        id = "spider_soul_stone",
        droppedBy = "minecraft:spider"
)
public class SpiderSoulStone extends BaseSoulStone {
    @Override
    public Multimap<Attribute, AttributeModifier> getBaseAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> attributes = HashMultimap.create();
        // ADDITION adds to the base value, so a step height of 0.6 would become 4.6.
        attributes.put(ForgeMod.STEP_HEIGHT_ADDITION.get(), new AttributeModifier(uuid, "Spider Step Height", 4.0, AttributeModifier.Operation.ADDITION));
        return attributes;
    }
}
