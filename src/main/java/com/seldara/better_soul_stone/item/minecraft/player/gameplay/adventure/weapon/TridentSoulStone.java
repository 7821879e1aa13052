/*
 * Adds two MULTIPLY_TOTAL modifiers, on Attributes.f_22279_ and Attributes.f_22283_, on each
 * server tick the wearer counts as wet, and removes them on each tick it does not. Fixed UUIDs let
 * applyWetBuffs check whether a modifier is already present before adding it and let
 * removeWetBuffs target exactly these two, so repeated ticks never stack copies.
 */
package com.seldara.better_soul_stone.item.minecraft.player.gameplay.adventure.weapon;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

@SoulStoneItems(id = "trident_soul_stone")
public class TridentSoulStone extends BaseSoulStone implements ISoulStoneTick {

    // 固定的 UUID，便于查找与移除对应的 AttributeModifier
    private static final UUID SPEED_MODIFIER_UUID = UUID.fromString("647ac10b-58cc-4372-a567-0e02b2c3d470");
    private static final UUID ATTACK_SPEED_MODIFIER_UUID = UUID.fromString("747ac10b-58cc-4372-a567-0e02b2c3d471");

    @Override
    public void onTick(ItemStack stack, LivingEntity entity, Level level) {
        if (level.f_46443_) return;

        boolean isWet = entity.m_20070_();

        // 状态切换：潮湿时添加属性修饰符，否则移除
        if (isWet) {
            applyWetBuffs(entity);
        } else {
            removeWetBuffs(entity);
        }
    }

    private void applyWetBuffs(LivingEntity entity) {
        AttributeInstance speedAttr = entity.m_21051_(Attributes.f_22279_);
        // The presence check keeps one modifier per attribute across ticks, and null attribute
        // instances are skipped; MULTIPLY_TOTAL with 0.2 scales the final value by 1.2, e.g. 0.1
        // becomes 0.12, and the 0.3 below scales by 1.3.
        if (speedAttr != null && speedAttr.m_22111_(SPEED_MODIFIER_UUID) == null) {
            speedAttr.m_22118_(new AttributeModifier(SPEED_MODIFIER_UUID, "Trident Wet Speed", 0.2, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }

        AttributeInstance attackSpeedAttr = entity.m_21051_(Attributes.f_22283_);
        if (attackSpeedAttr != null && attackSpeedAttr.m_22111_(ATTACK_SPEED_MODIFIER_UUID) == null) {
            attackSpeedAttr.m_22118_(new AttributeModifier(ATTACK_SPEED_MODIFIER_UUID, "Trident Wet Attack Speed", 0.3, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
    }

    /**
     * Runs on every dry tick, not only when wetness ends, so it removes by UUID whether or not the
     * modifier was added.
     */
    private void removeWetBuffs(LivingEntity entity) {
        AttributeInstance speedAttr = entity.m_21051_(Attributes.f_22279_);
        if (speedAttr != null) {
            speedAttr.m_22120_(SPEED_MODIFIER_UUID);
        }

        AttributeInstance attackSpeedAttr = entity.m_21051_(Attributes.f_22283_);
        if (attackSpeedAttr != null) {
            attackSpeedAttr.m_22120_(ATTACK_SPEED_MODIFIER_UUID);
        }
    }
}
