/*
 * Stops a player, on the server side, from picking up a soul stone whose id SoulStoneManager
 * reports as already active for that player. In that case the pickup event is canceled and denied,
 * m_7911_ is called with 5, the dropped item entity is discarded, and a sound plays at the player.
 */
package com.seldara.better_soul_stone.event;

import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "better_soul_stone")
public class SoulStoneAbstainEvents {

    @SubscribeEvent
    public static void onItemPickup(EntityItemPickupEvent event) {
        Player player = event.getEntity();
        // Returns at once on the client, so the cancellation and the effects below happen only on
        // the server.
        if (player.m_9236_().f_46443_) return;

        ItemEntity itemEntity = event.getItem();
        ItemStack stack = itemEntity.m_32055_();

        // 检查拾取的物品是否是魂晶
        if (stack.m_41720_() instanceof BaseSoulStone soulStone) {
            // The id comes from the BaseSoulStone item itself, so any stack of that item is
            // refused.
            String soulId = soulStone.getSoulStoneId();

            // 检查玩家当前是否已持有此魂晶的灵魂
            if (SoulStoneManager.isSoulIdActive(player, soulId)) {
                // 如果是，则取消拾取事件
                event.setCanceled(true);
                // The item entity is discarded, not left on the ground, so the refused stone is
                // removed from the world for every player.
                event.setResult(Event.Result.DENY);

                // 附加额外效果，让“拒绝”更明确
                player.m_7911_(5); // 伤害吸收值设为 5 (2.5颗心)

                // 删除掉落的物品实体，防止它无限堆积
                itemEntity.m_146870_();

                // 播放一个拒绝音效
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11937_, SoundSource.PLAYERS, 0.5F, 2.0F);
            }
        }
    }
}
