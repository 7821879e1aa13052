/*
 * Turns into a bond soul stone once a player other than its creator holds it. m_7836_ records the
 * creating player's UUID and name in the stack's tag. onTick compares each holder with that UUID.
 * On a mismatch, awaken looks up bond_soul_stone, gives it the old tag plus the awakening player's
 * UUID and name, and hands it to SoulStoneUtil.tryReplaceCurioItem. Sounds, particles and a status
 * message follow only when that replacement succeeds.
 */
package com.seldara.better_soul_stone.item.minecraft.player.bond;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;
import com.seldara.better_soul_stone.util.SoulStoneUtil;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

@SoulStoneItems(id = "uncharged_bond_soul_stone")
public class UnchargedBondSoulStone extends BaseSoulStone implements ISoulStoneTick {

    @Override
    public void m_7836_(ItemStack stack, Level level, Player player) {
        // Creator data is written only where level.f_46443_ is false; the inherited m_7836_ still
        // runs in every case.
        if (!level.f_46443_) {
            CompoundTag nbt = stack.m_41784_();
            nbt.m_128362_("CreatorUUID", player.m_20148_());
            nbt.m_128359_("CreatorName", player.m_6302_());
        }

        super.m_7836_(stack, level, player);
    }

    @Override
    public void onTick(ItemStack stack, LivingEntity entity, Level level) {
        if (level.f_46443_) return;

        if (entity instanceof Player player) {
            // A stack with no tag or no CreatorUUID, for example one that never passed through
            // m_7836_, is never awakened here.
            if (stack.m_41782_() && stack.m_41783_().m_128441_("CreatorUUID")) {
                UUID creatorUUID = stack.m_41783_().m_128342_("CreatorUUID");

                // 由创造者以外的玩家持有时觉醒
                if (!player.m_20148_().equals(creatorUUID)) {
                    awaken(stack, player);
                }
            }
        }
    }

    /**
     * The old tag's keys, CreatorUUID and CreatorName included, carry over to the new stack, and
     * the AwakenedBy keys are added beside them.
     */
    private void awaken(ItemStack oldStack, Player player) {
        // The target is found by registry id, so if the lookup returns null the swap is simply
        // abandoned.
        ResourceLocation bondSoulStoneId = ResourceLocation.fromNamespaceAndPath("better_soul_stone", "bond_soul_stone");
        Item targetItem = ForgeRegistries.ITEMS.getValue(bondSoulStoneId);

        // With no target item, the old stack stays in place and no sound, particle or message is
        // produced.
        if (targetItem == null) {
            return;
        }

        ItemStack newStack = new ItemStack(targetItem);

        // A tagless old stack would yield a bond stone with no tag at all, so it would carry no
        // AwakenedBy data.
        if (oldStack.m_41782_()) {
            // The AwakenedBy keys go into the tag returned by m_6426_, which then becomes the new
            // stack's tag.
            CompoundTag oldTag = oldStack.m_41783_().m_6426_();

            oldTag.m_128362_("AwakenedByUUID", player.m_20148_());
            oldTag.m_128359_("AwakenedByName", player.m_6302_());

            newStack.m_41751_(oldTag);
        }

        // Every piece of feedback below depends on this result; if it returns false the player
        // sees and hears nothing.
        boolean replaced = SoulStoneUtil.tryReplaceCurioItem(player, this, newStack);

        if (replaced) {
            Level level = player.m_9236_();

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12090_, SoundSource.PLAYERS, 1.0F, 0.8F);

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12275_, SoundSource.PLAYERS, 1.2F, 0.5F);

            // Particles are sent only through a ServerLevel; the two sounds above play on any
            // level type.
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123750_,
                        player.m_20185_(), player.m_20186_() + 1.2D, player.m_20189_(),
                        30, 0.5D, 0.5D, 0.5D, 0.1D);

                serverLevel.m_8767_(ParticleTypes.f_123813_,
                        player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(),
                        3, 0.0D, 0.0D, 0.0D, 0.0D);
            }

            player.m_5661_(
                    Component.m_237115_("awaken.better_soul_stone.bond_soul_stone"),
                    true
            );
        }
    }
}
