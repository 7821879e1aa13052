/*
 * Pickup hook: when the holder collects an item entity whose stack is Items.f_151051_, one
 * EntityType.f_20465_ is spawned at the holder's block position. Other items do nothing, and
 * nothing happens when the holder's level has its f_46443_ flag set. The soul stone stack passed
 * in is never read.
 */
package com.seldara.better_soul_stone.item.minecraft.world.level.overworld.terra.ores.ore;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStonePickUpItem;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * 捡起特定物品时在拾取者位置刷出生物
 */
@SoulStoneItems(id = "copper_ore_soul_stone")
public class CopperOreSoulStone extends BaseSoulStone implements ISoulStonePickUpItem {
    @Override
    public void onPickUp(ItemStack soulStoneStack, LivingEntity entity, ItemEntity itemEntity) {
        if (entity.m_9236_().f_46443_) return;
        ItemStack pickedStack = itemEntity.m_32055_();
        if (pickedStack.m_150930_(Items.f_151051_)) {
            Level level = entity.m_9236_();
            // The cast to ServerLevel depends on the early f_46443_ return above. No item stack or
            // player is passed, and the spawn type is TRIGGERED.
            EntityType.f_20465_.m_20592_((ServerLevel) level,(ItemStack) null,null,
                    entity.m_20183_(), MobSpawnType.TRIGGERED,true,true);
        }
    }
}
