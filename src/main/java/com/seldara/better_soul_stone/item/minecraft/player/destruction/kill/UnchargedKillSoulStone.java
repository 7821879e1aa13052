/*
 * Counts kills made by a player wearing this stone in a curio slot and, at 100, swaps it for the
 * kill soul stone. On each server-side kill by a player, the first curio slot holding this item
 * has its KillCount tag raised, and particles appear at the victim. Once the count reaches the
 * target, awaken builds the new stack, carries over the old tag without the counter, and replaces
 * the curio through SoulStoneUtil, with sounds, particles and a message on success.
 */
package com.seldara.better_soul_stone.item.minecraft.player.destruction.kill;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneAntiDisarm;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneOnKill;
import com.seldara.better_soul_stone.util.SoulStoneUtil;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

@SoulStoneItems(id = "uncharged_kill_soul_stone")
public class UnchargedKillSoulStone extends BaseSoulStone implements ISoulStoneOnKill, ISoulStoneAntiDisarm {

    private static final String KILL_COUNT_KEY = "KillCount";
    private static final int TARGET_KILLS = 100;

    @Override
    public void onKillEntity(ItemStack stack, LivingDeathEvent event, LivingEntity killer, LivingEntity target, DamageSource source) {
        if (killer.level().isClientSide || !(killer instanceof Player player)) return;

        // Without a curios handler there is no slot to update, so the kill is ignored.
        ICuriosItemHandler curiosHandler = CuriosApi.getCuriosHelper().getCuriosHandler(player).resolve().orElse(null);
        if (curiosHandler == null) return;

        for (var entry : curiosHandler.getCurios().entrySet()) {
            IDynamicStackHandler stackHandler = entry.getValue().getStacks();
            for (int i = 0; i < stackHandler.getSlots(); i++) {
                ItemStack realStack = stackHandler.getStackInSlot(i);
                // The tag is written on the stack found in the slot, not on the stack passed in,
                // and only the first matching slot counts a kill.
                if (!realStack.isEmpty() && realStack.getItem() == this) {
                    CompoundTag tag = realStack.getOrCreateTag();
                    // A missing key reads as 0, so the first kill stores 1; a stored 99 becomes
                    // 100 and triggers awakening.
                    int currentKills = tag.getInt(KILL_COUNT_KEY) + 1;
                    tag.putInt(KILL_COUNT_KEY, currentKills);

                    if (player.level() instanceof ServerLevel serverLevel) {
                        serverLevel.sendParticles(ParticleTypes.f_123746_,
                                target.getX(), target.getY() + 0.5, target.getZ(),
                                3, 0.1, 0.2, 0.1, 0.02);
                    }

                    // If the swap fails, the count stays at or above 100, so each later kill tries
                    // again.
                    if (currentKills >= TARGET_KILLS) {
                        awaken(realStack, player);
                    }
                    return;
                }
            }
        }
    }

    private void awaken(ItemStack oldStack, Player player) {
        ResourceLocation killSoulStoneId = ResourceLocation.fromNamespaceAndPath("better_soul_stone", "kill_soul_stone");
        Item targetItem = ForgeRegistries.ITEMS.getValue(killSoulStoneId);

        if (targetItem == null) return;

        ItemStack newStack = new ItemStack(targetItem);

        // The copied tag keeps the old stack's other data but drops the counter, so the new stone
        // starts without it.
        if (oldStack.hasTag()) {
            CompoundTag oldTag = oldStack.getTag().copy();
            oldTag.remove(KILL_COUNT_KEY);
            newStack.setTag(oldTag);
        }

        // Sounds, particles and the message follow only a successful swap of this item for the new
        // stack.
        boolean replaced = SoulStoneUtil.tryReplaceCurioItem(player, this, newStack);

        if (replaced) {
            Level level = player.level();
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.f_12090_, SoundSource.PLAYERS, 1.0F, 0.8F);
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.f_12275_, SoundSource.PLAYERS, 1.2F, 0.5F);

            if (level instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.f_123745_,
                        player.getX(), player.getY() + 1, player.getZ(),
                        40, 0.4, 0.5, 0.4, 0.05);
                serverLevel.sendParticles(ParticleTypes.f_123813_,
                        player.getX(), player.getY() + 1, player.getZ(),
                        3, 0, 0, 0, 0);
            }

            player.displayClientMessage(Component.translatable("awaken.better_soul_stone.kill_soul_stone"), true);
        }
    }

    @Override
    public boolean isAntiDisarmActive(ItemStack stack) {
        // This stone never reports anti-disarm as active.
        return false;
    }
}
