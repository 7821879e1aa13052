/*
 * Lets the wearer take a living target's main-hand item by paying one of a specific item held in
 * their own main hand. The theft needs a server-side right-click on a LivingEntity that holds
 * something. The player's stack then loses one unless the m_7500_ check passes, the target's item
 * is copied and its hand emptied, and the copy goes into the inventory or is dropped if that
 * fails. Finally the event is cancelled with SUCCESS.
 */
package com.seldara.better_soul_stone.item.minecraft.world.entity.living.overworlds.overworld;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneRightClick;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

@SoulStoneItems(
        id = "villager_soul_stone",
        droppedBy = "minecraft:villager"
)
public class VillagerSoulStone extends BaseSoulStone implements ISoulStoneRightClick {
    /**
     * 右键点击生物
     */
    @Override
    public void onRightClickEntity(PlayerInteractEvent.EntityInteract event, Player player, Entity target, ItemStack soulStone) {
        // 只在服务端执行
        if (player.m_9236_().f_46443_) return;

        // 检查target是否为LivingEntity
        if (!(target instanceof LivingEntity victim)) return;

        // 获取目标生物手中的物品
        ItemStack stolenItem = victim.m_21120_(InteractionHand.MAIN_HAND);

        // 如果目标手中没有物品，不执行盗窃
        if (stolenItem.m_41619_()) return;

        // 检查玩家是否手持绿宝石
        ItemStack playerMainHand = player.m_21120_(InteractionHand.MAIN_HAND);

        // This return comes before anything is taken or spent, so a wrong item in hand leaves both
        // the player and the target unchanged.
        if (!playerMainHand.m_150930_(Items.f_42616_)) return;

        // 玩家不是创造模式的话，消耗绿宝石
        if (!player.m_7500_()) playerMainHand.m_41774_(1);

        // 复制物品（避免引用问题）
        ItemStack itemToSteal = stolenItem.m_41777_();

        // 从目标生物手中移除物品
        victim.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);

        // 将物品给予玩家
        if (!player.m_150109_().m_36054_(itemToSteal)) {
            // 背包满则掉落
            player.m_36176_(itemToSteal, false);
        }

        // 取消原版交互
        event.setCanceled(true);
        // The event is cancelled only after a completed theft. Every earlier return leaves the
        // event as it was.
        event.setCancellationResult(InteractionResult.SUCCESS);
    }
}
