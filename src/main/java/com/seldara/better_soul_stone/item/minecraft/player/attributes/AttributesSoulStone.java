/*
 * Builds the Curios attribute modifiers for this stone: a flat ADDITION of 65535 to each
 * registered attribute that survives the filters, and it keeps bit 2 of the stack's HideFlags in
 * line with the tooltip config switch. Each call walks the Forge attribute registry into a fresh
 * multimap. It skips attributes with no registry key, four fixed attributes and any name in the
 * config blacklist. Every modifier uses the caller's UUID and a name from
 * SoulStoneUtil.makeModifierName.
 */
package com.seldara.better_soul_stone.item.minecraft.player.attributes;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.config.BetterSoulStoneConfig;
import com.seldara.better_soul_stone.item.base.BaseSupremeSoulStone;
import com.seldara.better_soul_stone.util.SoulStoneUtil;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.SlotContext;

@SoulStoneItems(id = "attributes_soul_stone")
public class AttributesSoulStone extends BaseSupremeSoulStone {
    /**
     * Applied with ADDITION, so an attribute with base 20 gets 20 + 65535 = 65555 from this
     * modifier alone.
     */
    private static final double BOOST_VALUE = 65535.0;

    @Override
    public Multimap<Attribute, AttributeModifier> getBaseAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        // 处理提示框显示逻辑
        if (!BetterSoulStoneConfig.showAttributeTooltip) {
            // The call below runs when HideFlags is absent or its bit 2 is clear; if bit 2 is
            // already set the stack is left untouched, so repeated calls don't keep rewriting it.
            if (!stack.m_41784_().m_128441_("HideFlags") ||
                    (stack.m_41784_().m_128451_("HideFlags") & 2) == 0) {

                stack.m_41654_(ItemStack.TooltipPart.MODIFIERS);
            }
        }
        else {
            // 如果启用提示框显示，移除HideFlags中的隐藏标志
            if (stack.m_41782_() && stack.m_41784_().m_128441_("HideFlags")) {
                // Only bit 2 is cleared and other hide bits stay: flags 6 become 6 & ~2 = 4.
                int currentFlags = stack.m_41784_().m_128451_("HideFlags");
                stack.m_41784_().m_128405_("HideFlags", currentFlags & ~2);
            }
        }

        // A new map is built on every call, so config or registry changes show up the next time
        // modifiers are requested.
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        // Entries are matched against the full registry name string, namespace included, so a bare
        // path without its namespace never matches.
        List<String> blacklist = BetterSoulStoneConfig.attributeBlacklist;

        ForgeRegistries.ATTRIBUTES.getValues().forEach(attribute -> {
            ResourceLocation location = ForgeRegistries.ATTRIBUTES.getKey(attribute);
            // An attribute without a registry key has no name to blacklist, so it gets no
            // modifier.
            if (location == null) {
                return;
            }
            String registryName = location.toString();

            // 排除部分速度属性与重力
            if (attribute == Attributes.f_22279_ ||
                    attribute == Attributes.f_22280_ ||
                    attribute == ForgeMod.SWIM_SPEED.get() ||
                    attribute == ForgeMod.ENTITY_GRAVITY.get()) {
                return;
            }

            if (blacklist.contains(registryName)) {
                return;
            }

            // All modifiers share one UUID; they are told apart by attribute key and by this
            // per-attribute name.
            String modifierName = SoulStoneUtil.makeModifierName(this, attribute);

            modifiers.put(attribute, new AttributeModifier(
                    uuid,
                    modifierName,
                    BOOST_VALUE,
                    AttributeModifier.Operation.ADDITION
            ));
        });

        return modifiers;
    }

    @Override
    public String getSoulStoneType() {
        return "attributes";
    }
}
