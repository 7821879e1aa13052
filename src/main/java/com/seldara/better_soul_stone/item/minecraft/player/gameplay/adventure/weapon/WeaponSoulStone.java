/*
 * On equip, spawns three FlyingSwordEntity instances owned by the wearer, placed 1.5 above its
 * position, after first clearing swords it already owns; on unequip it only clears. Both hooks
 * share clearOwnedSwords, which matches ownership by comparing the sword owner's UUID with the
 * wearer's.
 */
package com.seldara.better_soul_stone.item.minecraft.player.gameplay.adventure.weapon;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.entity.projectile.FlyingSwordEntity;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.register.SoulStoneEntityRegister;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneEquipmentChange;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

@SoulStoneItems(
        id = "weapon_soul_stone",
        parentIds = {
                "axe_soul_stone",
                "bow_soul_stone",
                "sword_soul_stone",
                "crossbow_soul_stone",
                "fishing_rod_weapon_soul_stone",
                "trident_soul_stone"
        }
)
public class WeaponSoulStone extends BaseSoulStone implements ISoulStoneEquipmentChange {

    @Override
    public void onEquip(LivingEntity wearer, ItemStack stack) {
        if (wearer.m_9236_().f_46443_) return;

        // Clearing first keeps a repeated equip from adding three more swords beside ones still
        // near the wearer.
        clearOwnedSwords(wearer);

        for (int i = 0; i < 3; i++) {
            FlyingSwordEntity sword = new FlyingSwordEntity(SoulStoneEntityRegister.FLYING_SWORD.get(), wearer.m_9236_());
            sword.setOwner(wearer);
            sword.m_6034_(wearer.m_20185_(), wearer.m_20186_() + 1.5, wearer.m_20189_());
            wearer.m_9236_().m_7967_(sword);
        }
    }

    @Override
    public void onUnequip(LivingEntity wearer, ItemStack stack) {
        clearOwnedSwords(wearer);
    }

    private void clearOwnedSwords(LivingEntity wearer) {
        // Swords with a null owner are skipped, and only swords inside the area built with 64.0D
        // around the wearer are found, so owned swords farther away are not passed to m_146870_.
        wearer.m_9236_().m_6443_(FlyingSwordEntity.class,
                        wearer.m_20191_().m_82400_(64.0D),
                        sword -> sword.getOwner() != null && sword.getOwner().m_20148_().equals(wearer.m_20148_()))
                .forEach(Entity::m_146870_);
    }
}
