/*
 * Reacts when a wearer right-clicks another player with the main hand. It plays a sound at the
 * target. Then, only where level.f_46443_ is false, it spawns particles near the target,
 * broadcasts a translated message naming both players and passes the stack's item with 60 to
 * player.m_36335_().m_41524_. The interaction is then cancelled, with a result from
 * InteractionResult.m_19078_ driven by the same flag. Non-player targets and other hands fall
 * through unchanged, with nothing cancelled.
 */
package com.seldara.better_soul_stone.item.minecraft.player.bond;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSupremeSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneRightClick;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

@SoulStoneItems(id = "bond_soul_stone")
public class BondSoulStone extends BaseSupremeSoulStone implements ISoulStoneRightClick {

    @Override
    public void onRightClickEntity(PlayerInteractEvent.EntityInteract event, Player player, Entity target, ItemStack stack) {
        // Forge can raise entity-interact events once per hand; returning on the other hand keeps
        // this to one run per click.
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        Level level = event.getLevel();

        if (target instanceof Player targetPlayer) {
            // Pitch is 1.5 plus half the random draw; a draw of 0.4 gives 1.5 + 0.2 = 1.7.
            float randomPitch = 1.5F + level.f_46441_.m_188501_() * 0.5F;

            level.m_6263_(null,
                    targetPlayer.m_20185_(),
                    targetPlayer.m_20186_(),
                    targetPlayer.m_20189_(),
                    SoundEvents.f_11752_,
                    SoundSource.PLAYERS,
                    1.5F,
                    randomPitch
            );

            if (!level.f_46443_) {
                if (level instanceof ServerLevel serverLevel) {
                    // The height adds the target's m_20186_, its m_20192_ and 0.20; with 64.0 and
                    // 1.62 the particles appear at 65.82.
                    double particleY = targetPlayer.m_20186_() + targetPlayer.m_20192_() + 0.20;

                    serverLevel.m_8767_(
                            ParticleTypes.f_123750_,
                            targetPlayer.m_20185_(),
                            particleY,
                            targetPlayer.m_20189_(),
                            8, 0.3, 0.2, 0.3, 0.1
                    );
                }

                // The clicking player's display name is the first translation argument and the
                // target's is the second.
                Component message = Component.m_237110_("message.better_soul_stone.soul_of_bond.kiss",
                        player.m_5446_(),
                        targetPlayer.m_5446_()
                );

                // If m_7654_ returns null, no message is sent, but the value 60 is still passed on
                // below.
                if (level.m_7654_() != null) {
                    level.m_7654_().m_6846_().m_240416_(
                            message,
                            false
                    );
                }

                player.m_36335_().m_41524_(stack.m_41720_(), 60);
            }

            // Cancellation happens whatever the value of f_46443_, unlike the block above, so both
            // sides report the same handled result.
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.m_19078_(level.f_46443_));
        }
    }

    @Override
    public String getSoulStoneType() {
        return "bond";
    }
}
