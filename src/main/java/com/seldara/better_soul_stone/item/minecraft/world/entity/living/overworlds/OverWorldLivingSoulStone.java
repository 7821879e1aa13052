/*
 * A combined stone whose annotation lists nine parent stones and a 1.5 scale. Its own behaviour
 * reacts to a left-click attack. When the wearer hits an entity, the target must be a
 * LivingEntity, and only if it passes the m_21224_ check does SoulStoneUtil.dropStealLoot run with
 * that target and the attacking player.
 */
package com.seldara.better_soul_stone.item.minecraft.world.entity.living.overworlds;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneLeftClick;
import com.seldara.better_soul_stone.util.SoulStoneUtil;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

@SoulStoneItems(
        id = "overworld_living_soul_stone",
        parentIds = {
                "cave_spider_soul_stone",
                "creeper_soul_stone",
                "iron_golem_soul_stone",
                "phantom_soul_stone",
                "slime_soul_stone",
                "spider_soul_stone",
                "villager_soul_stone",
                "warden_soul_stone",
                "witch_soul_stone"
        },
        scale = 1.5f
)
public class OverWorldLivingSoulStone extends BaseSoulStone implements ISoulStoneLeftClick {
    @Override
    public void onLeftClickEntity(AttackEntityEvent event, Player player, Entity target, ItemStack soulStone) {
        // Any non-living target ends the handler with no effect. The pattern variable gives the
        // LivingEntity view used below.
        if (!(target instanceof LivingEntity livingTarget)) return;

        // The loot call depends only on this one check on the target; the event and the held stone
        // are not consulted.
        if (livingTarget.m_21224_()) {
            SoulStoneUtil.dropStealLoot(livingTarget, player);
        }
    }
}
