/*
 * Extends reach in two ways. getBaseAttributeModifiers adds 4 to both the entity reach and block
 * reach attributes, under the supplied UUID, while the stone is equipped. Through the
 * special-ability hook the stone subscribes to the single event id iron_golem_reach. When that
 * event arrives with an IronGolemPayload and the wearer is an IronGolem, onSpecialTrigger sets the
 * payload's additional range to 4.
 */
package com.seldara.better_soul_stone.item.minecraft.world.entity.living.overworlds.overworld;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.ISoulStoneSpecialAbility;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.IronGolemPayload;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;

import top.theillusivec4.curios.api.SlotContext;

@SoulStoneItems(
        id = "iron_golem_soul_stone",
        droppedBy = "minecraft:iron_golem",
        chance = 1.0f
)
public class IronGolemSoulStone extends BaseSoulStone implements ISoulStoneSpecialAbility {
    @Override
    public List<String> getTriggerEvents() {
        // This list names the only event id the stone wants. onSpecialTrigger still checks the id,
        // because it receives it as a plain string.
        return List.of("iron_golem_reach");
    }

    /**
     * 特殊触发
     */
    @Override
    public void onSpecialTrigger(String eventId, Object payload, LivingEntity wearer, ItemStack soulStone) {
        if (!"iron_golem_reach".equals(eventId)) return;
        if (!(payload instanceof IronGolemPayload golemData)) return;
        // Only an IronGolem wearer changes the payload; any other wearer leaves it untouched.
        if (!(wearer instanceof IronGolem)) return;
        golemData.setAdditionalRange(4.0D);
    }

    /**
     * 装备效果
     */
    @Override
    public Multimap<Attribute, AttributeModifier> getBaseAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> attributes = HashMultimap.create();
        // The two modifiers share one UUID but sit under different attributes, so they do not
        // collide. ADDITION adds a flat 4, so a value of 3 becomes 7.
        attributes.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(uuid, "Iron Golem Entity Reach", 4, AttributeModifier.Operation.ADDITION));
        attributes.put(ForgeMod.BLOCK_REACH.get(), new AttributeModifier(uuid, "Iron Golem Block Reach", 4, AttributeModifier.Operation.ADDITION));
        return attributes;
    }
}
