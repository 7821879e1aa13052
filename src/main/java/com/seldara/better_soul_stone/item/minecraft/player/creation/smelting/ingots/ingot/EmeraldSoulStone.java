/*
 * Reacts to the onTrade special event by giving a player wearer one more copy of the trade's
 * result. getTriggerEvents names the single event id this item uses, and onSpecialTrigger checks
 * that id and that the payload is a TradePayload before acting. The copy goes into the player's
 * inventory; when that add reports failure, its count is added to the taken stack instead. A sound
 * plays in both cases.
 */
package com.seldara.better_soul_stone.item.minecraft.player.creation.smelting.ingots.ingot;

import com.seldara.better_soul_stone.BetterSoulStoneModMain;
import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.ISoulStoneSpecialAbility;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.TradePayload;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;

@SoulStoneItems(id = "emerald_soul_stone")
public class EmeraldSoulStone extends BaseSoulStone implements ISoulStoneSpecialAbility {

    @Override
    public List<String> getTriggerEvents() {
        // The same literal is compared in onSpecialTrigger, so the two must be changed together.
        return List.of("onTrade");
    }

    @Override
    public void onSpecialTrigger(String eventId, Object payload, LivingEntity wearer, ItemStack soulStoneStack) {
        // Non-player wearers and calls with f_46443_ set are ignored before the event id is
        // checked.
        if (wearer.m_9236_().f_46443_ || !(wearer instanceof Player player)) return;

        if ("onTrade".equals(eventId) && payload instanceof TradePayload trade) {
            MerchantOffer offer = trade.offer();
            // 交易时额外给玩家一份交易结果
            var extraStack = offer.m_45368_().m_41777_();
            // When m_36054_ returns false, the part of extraStack that did not fit is added to the
            // taken stack: with no room at all 4 becomes 8. No size limit is checked here.
            if (!player.m_150109_().m_36054_(extraStack)) {
                // 背包放不下时，改为把取出的物品数量翻倍
                BetterSoulStoneModMain.LOGGER.debug("EmeraldSoul backup logic: duplicating stack count");
                trade.takenStack().m_41769_(extraStack.m_41613_());
            }
            
            // Runs after either branch, whether the extra copy went into the inventory or onto the
            // taken stack, and is positioned at the player's block position.
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12509_, SoundSource.PLAYERS, 1.0f, 1.0f);
        }
    }
}
