/*
 * Soul stone registered under id tang_san_soul_stone for the goety mod. On each tick it calls
 * m_5634_(1.0f) on the wearer. On equip it sets the wearer's f_35936_ ability flag, and on unequip
 * it clears both f_35936_ and f_35935_.
 */
package com.seldara.better_soul_stone.item.goety;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneEquipmentChange;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

@SoulStoneItems(id = "tang_san_soul_stone", requiredMod = "goety")
public class TangSanSoulStone extends BaseSoulStone implements ISoulStoneTick, ISoulStoneEquipmentChange {

    @Override
    public void onTick(ItemStack stack, LivingEntity wearer, Level level) {
        wearer.m_5634_(1.0f);
    }

    @Override
    public void onEquip(LivingEntity wearer, ItemStack stack) {
        // Non-players are ignored. m_6885_ runs only when the flag actually changes from false to
        // true.
        if (wearer instanceof Player player && !player.m_150110_().f_35936_) {
            player.m_150110_().f_35936_ = true;
            player.m_6885_();
        }
    }

    @Override
    public void onUnequip(LivingEntity wearer, ItemStack stack) {
        // Players for whom m_7500_() or m_5833_() is true keep their ability flags untouched on
        // unequip.
        if (wearer instanceof Player player && !player.m_7500_() && !player.m_5833_()) {
            player.m_150110_().f_35936_ = false;
            player.m_150110_().f_35935_ = false;
            // m_6885_ is called after both flags are cleared, the same step onEquip takes after
            // setting its flag.
            player.m_6885_();
        }
    }

}
