/*
 * Reacts to callbacks from the soul stone interfaces, each keyed by the event that the stone's
 * holder receives. Slot changes go through the Curios stacks handler for SLOT_ID under CURSE_UUID,
 * and are deferred to the executor from m_7654_ on equip and unequip. The stat penalty is a single
 * modifier per attribute under SIN_DEBUFF_UUID, refreshed each second by onTick and cleared on
 * unequip or at level zero. checkApplicable relies on the IS_PROCESSING thread-local to let its
 * own re-applied effect through, and the harmful-effect list is a lazily built static cache shared
 * by every instance.
 */
package com.seldara.better_soul_stone.item;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneAdvancement;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneAnimalTame;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneEffect;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneEquipmentChange;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneKnockBack;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneLeftClick;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.DistortionPayload;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.ISoulStoneSpecialAbility;
import com.seldara.better_soul_stone.util.SoulStoneUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.AnimalTameEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * 猜疑魂之石 (Paranoia Soul Stone)
 * <p>
 * 核心机制：
 * 1. 被盗诅咒：装备后魂石槽位 -2，被移除的槽位中的物品会被丢出。
 * 2. 敬而远之：无法驯服动物。
 * 3. 左键方块、空气或实体时有 1% 概率丢出主手物品。
 * 4. 神经质：击退方向反转。
 * 5. 罪恶的回响：装备者经验等级越高，最大生命/移速/攻击/攻速越低（每级 -2%，最多 -90%）。
 * 6. 信任危机：装备期间，有害药水效果变为无限时长。
 * 7. 获得进度后，随机获得一个有害效果（时长 1 分钟）。
 * 8. 触发现实扭曲时，将其标记为已扭曲。
 */
@SoulStoneItems(id = "curse_soul_stone")
public class CurseSoulStone extends BaseSoulStone implements
        ISoulStoneEquipmentChange,
        ISoulStoneEffect,
        ISoulStoneLeftClick,
        ISoulStoneKnockBack,
        ISoulStoneTick,
        ISoulStoneAnimalTame,
        ISoulStoneAdvancement,
        ISoulStoneSpecialAbility {

    /**
     * Curios slot type whose stacks handler receives the curse modifier and loses its top items.
     */
    private static final String SLOT_ID = "soul_stone_slot";

    // 被盗诅咒 UUID（用于槽位修正）
    private static final UUID CURSE_UUID = UUID.fromString("f47ac10b-58cc-4372-a567-0e02b2c3d479");

    // 罪恶的回响 Debuff UUID
    private static final UUID SIN_DEBUFF_UUID = UUID.fromString("7fbc4102-fa92-4911-bc6e-f7a634567cba");
    /**
     * Label carried by each SIN_DEBUFF_UUID modifier; lookups and removals use the UUID, not this
     * name.
     */
    private static final String SIN_DEBUFF_NAME = "Sin Guilt Delusion Penalty";

    // 防止重新施加效果时再次进入 checkApplicable
    private static final ThreadLocal<Boolean> IS_PROCESSING = ThreadLocal.withInitial(() -> false);

    /**
     * Built on first use by getHarmfulEffects and kept for the life of the class; it is never
     * rebuilt.
     */
    private static List<MobEffect> harmfulEffectsCache = null;

    /**
     * All three left-click hooks ignore their stack argument and pass the player's current
     * m_21205_ item instead.
     */
    @Override
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event, Player player, Level level, BlockPos pos, BlockState state, ItemStack stack) {
        tryTriggerParanoiaDrop(player, player.m_21205_());
    }

    @Override
    public void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event, Player player, Level level, ItemStack stack) {
        tryTriggerParanoiaDrop(player, player.m_21205_());
    }

    @Override
    public void onLeftClickEntity(AttackEntityEvent event, Player player, Entity target, ItemStack stack) {
        tryTriggerParanoiaDrop(player, player.m_21205_());
    }

    /**
     * The stack parameter is unused: mainHandItem is re-read, and an empty one ends the attempt.
     * Nothing happens while the level's f_46443_ flag is set.
     */
    private void tryTriggerParanoiaDrop(Player player, ItemStack stack) {
        if (player.m_9236_().f_46443_) return;
        ItemStack mainHandItem = player.m_21205_();
        if (mainHandItem.m_41619_()) return;

        // The 0.01 threshold gives about a 1% chance per left-click event, and each success builds
        // a single dropStack from mainHandItem.
        if (player.m_217043_().m_188501_() < 0.01f) {
            ItemStack dropStack = mainHandItem.m_41777_();
            dropStack.m_41764_(1);
            mainHandItem.m_41774_(1);
            player.m_7197_(dropStack, false, true);
        }
    }

    /**
     * Returns at once when the f_46443_ flag is set. The deferred task runs the slot reduction
     * before the refresh so SoulStoneManager sees the reduced slot count.
     */
    @Override
    public void onEquip(LivingEntity wearer, ItemStack stack) {
        if (wearer.m_9236_().f_46443_) return;
        wearer.m_9236_().m_7654_().execute(() -> {
            applySlotModifier(wearer, -2.0);
            ejectExcessItems(wearer);
            SoulStoneManager.refresh(wearer);
        });
    }

    /**
     * Only the slot restore is deferred; the penalty removal and effect clearing below run
     * immediately, and only for players.
     */
    @Override
    public void onUnequip(LivingEntity wearer, ItemStack stack) {
        if (wearer.m_9236_().f_46443_) return;

        wearer.m_9236_().m_7654_().execute(() -> {
            applySlotModifier(wearer, 0);
            SoulStoneManager.refresh(wearer);
        });

        if (wearer instanceof Player player) {
            removeSinModifiers(player);
            player.m_21219_(); // 移除所有药水效果
        }
    }

    /**
     * A negative amount empties the slots it will remove and adds the curse modifier; zero or a
     * positive amount only removes it, so its value is otherwise unused.
     */
    private void applySlotModifier(LivingEntity wearer, double amount) {
        CuriosApi.getCuriosInventory(wearer).ifPresent(handler -> {
            handler.getStacksHandler(SLOT_ID).ifPresent(stacksHandler -> {

                if (amount < 0) {
                    // 现有槽位总数
                    int currentTotal = stacksHandler.getSlots();

                    // 修正后总数不能小于 0
                    double finalModifier = currentTotal + amount < 0 ? -currentTotal : amount;

                    // e.g. 5 slots and -2 gives 2, emptying indexes 4 and 3; with 1 slot, 1 - 2 <
                    // 0 so finalModifier is -1 and only index 0 is emptied; with 0 slots nothing
                    // is dropped.
                    int dropCount = (int) Math.abs(finalModifier);

                    for (int i = 0; i < dropCount; i++) {
                        // 从最后一个格子开始丢出物品
                        int slotIndex = currentTotal - 1 - i;
                        // Guard kept so a slot index below zero is never read.
                        if (slotIndex >= 0) {
                            ItemStack toDrop = stacksHandler.getStacks().getStackInSlot(slotIndex);
                            if (!toDrop.m_41619_()) {
                                SoulStoneUtil.dropItemAt(wearer.m_9236_(), wearer.m_20097_(), toDrop);
                                // The slot is emptied after the drop so the slot about to be cut
                                // off holds nothing.
                                stacksHandler.getStacks().setStackInSlot(slotIndex, ItemStack.f_41583_);
                            }
                        }
                    }

                    // The modifier uses the clamped amount, so the slot total cannot go below
                    // zero.
                    stacksHandler.addTransientModifier(new AttributeModifier(
                            CURSE_UUID, "Curse Modifier", finalModifier, AttributeModifier.Operation.ADDITION
                    ));

                } else {
                    // Removal is by UUID, so it works whether or not a curse modifier is present.
                    stacksHandler.removeModifier(CURSE_UUID);
                }

                // 同步槽位变化到客户端
                if (!wearer.m_9236_().f_46443_ && wearer instanceof ServerPlayer serverPlayer) {
                    serverPlayer.m_6885_();
                }
            });
        });
    }

    /**
     * Dropping already happens in applySlotModifier; here only m_6885_ is called, and only when
     * the wearer is a ServerPlayer and the handler has a SLOT_ID entry.
     */
    private void ejectExcessItems(LivingEntity wearer) {
        CuriosApi.getCuriosInventory(wearer).ifPresent(handler -> {
            handler.getStacksHandler(SLOT_ID).ifPresent(stacksHandler -> {
                if (wearer instanceof ServerPlayer player) {
                    player.m_6885_();
                }
            });
        });
    }

    /**
     * Negating both ratios flips the push, e.g. (0.5, -0.3) becomes (-0.5, 0.3); nothing is
     * changed while the f_46443_ flag is set.
     */
    @Override
    public void onLivingKnockBack(LivingKnockBackEvent event, LivingEntity living, ItemStack stack) {
        if (living.m_9236_().f_46443_) return;

        double reverseX = -event.getRatioX();
        double reverseZ = -event.getRatioZ();

        event.setRatioX(reverseX);
        event.setRatioZ(reverseZ);
    }

    /**
     * Non-players are ignored, and the work runs only when f_19797_ is a multiple of 20.
     */
    @Override
    public void onTick(ItemStack stack, LivingEntity entity, Level level) {
        if (entity instanceof Player player) {
            if (player.f_19797_ % 20 != 0) return;

            // A level of zero or below clears the penalty so a drained player returns to full
            // stats.
            int xpLevel = player.f_36078_;

            if (xpLevel <= 0) {
                removeSinModifiers(player);
                return;
            }

            // 2% per level capped at 90%, e.g. level 10 gives -0.2 and level 60 gives max(-1.2,
            // -0.9) = -0.9; as a MULTIPLY_TOTAL modifier, -0.2 scales each total by 0.8.
            double penaltyAmount = Math.max(-0.02 * xpLevel, -0.90);

            // The same amount goes to all four attributes, and each call skips work when it is
            // unchanged.
            applyAttributePenalty(player, Attributes.f_22276_, penaltyAmount);
            applyAttributePenalty(player, Attributes.f_22279_, penaltyAmount);
            applyAttributePenalty(player, Attributes.f_22281_, penaltyAmount);
            applyAttributePenalty(player, Attributes.f_22283_, penaltyAmount);
        }
    }

    /**
     * Returns early when the existing modifier already has this exact amount; otherwise the old
     * one is removed first so only one SIN_DEBUFF_UUID modifier is on the instance. Exact double
     * comparison works because the amount is computed the same way each time.
     */
    private void applyAttributePenalty(Player player, Attribute attribute, double amount) {
        AttributeInstance instance = player.m_21051_(attribute);
        if (instance == null) return;

        AttributeModifier existing = instance.m_22111_(SIN_DEBUFF_UUID);
        
        if (existing != null) {
            if (existing.m_22218_() == amount) {
                return; 
            }
            instance.m_22120_(SIN_DEBUFF_UUID);
        }
        
        AttributeModifier modifier = new AttributeModifier(
            SIN_DEBUFF_UUID, SIN_DEBUFF_NAME, amount, AttributeModifier.Operation.MULTIPLY_TOTAL
        );
        instance.m_22118_(modifier);

        // 最大生命降低后，当前生命不超过最大生命
        if (attribute == Attributes.f_22276_ && player.m_21223_() > player.m_21233_()) {
            // Done only after the health-attribute modifier is added, since that is the point at
            // which the cap can drop below current health.
            player.m_21153_(player.m_21233_());
        }
    }

    /**
     * Covers the same four attributes onTick penalises; a missing instance or missing modifier is
     * skipped.
     */
    private void removeSinModifiers(Player player) {
        Attribute[] attributes = {
            Attributes.f_22276_,
            Attributes.f_22279_,
            Attributes.f_22281_,
            Attributes.f_22283_
        };

        for (Attribute attr : attributes) {
            AttributeInstance instance = player.m_21051_(attr);
            if (instance != null && instance.m_22111_(SIN_DEBUFF_UUID) != null) {
                instance.m_22120_(SIN_DEBUFF_UUID);
            }
        }
    }

    /**
     * Every taming attempt is cancelled while the stone is worn, whatever the animal.
     */
    @Override
    public void onAnimalTame(AnimalTameEvent event, Player player, ItemStack stack) {
        event.setCanceled(true);
    }

    /**
     * Harmful non-instant effects are re-added by this method with duration -1 and the original
     * amplifier and flags, and the original is denied. The nested m_7292_ call fires this check
     * again, so IS_PROCESSING makes that inner call return DEFAULT and let the endless copy
     * through. The finally block resets the flag even if applying throws.
     */
    @Override
    public Event.Result checkApplicable(MobEffectEvent.Applicable event, LivingEntity wearer, MobEffectInstance effect, ItemStack stack) {
        if (IS_PROCESSING.get()) {
            return Event.Result.DEFAULT;
        }

        MobEffect type = effect.m_19544_();

        // An instantaneous effect acts on every tick it lasts, so it is never made endless.
        if (type.m_19483_() == MobEffectCategory.HARMFUL && !type.m_8093_()) {
            try {
                IS_PROCESSING.set(true);
                
                // 以无限时长重新施加有害效果
                MobEffectInstance boostedEffect = new MobEffectInstance(
                        type,
                        -1,
                        effect.m_19564_(),
                        effect.m_19571_(),
                        effect.m_19572_(),
                        effect.m_19575_()
                );

                wearer.m_7292_(boostedEffect);

                return Event.Result.DENY;
            } finally {
                IS_PROCESSING.set(false);
            }
        }

        return Event.Result.DEFAULT;
    }

    /**
     * Filters the registry with the same rule checkApplicable uses, once, on the first call.
     */
    private static List<MobEffect> getHarmfulEffects() {
        if (harmfulEffectsCache == null) {
            harmfulEffectsCache = new ArrayList<>();
            for (MobEffect effect : ForgeRegistries.MOB_EFFECTS) {
                // Instantaneous effects are left out: lasting 1200 ticks, they would act on each one.
                if (effect.m_19483_() == MobEffectCategory.HARMFUL && !effect.m_8093_()) {
                    harmfulEffectsCache.add(effect);
                }
            }
        }
        return harmfulEffectsCache;
    }

    /**
     * Picks one cached effect uniformly at random and applies it at amplifier 0 for 20 * 60 = 1200
     * ticks; an empty list skips the effect.
     */
    @Override
    public void onAdvancementEarn(AdvancementEvent.AdvancementEarnEvent event, Player player, ItemStack stack) {
        List<MobEffect> harmfulList = getHarmfulEffects();
        if (harmfulList.isEmpty()) return;

        MobEffect randomDebuff = harmfulList.get(player.m_217043_().m_188503_(harmfulList.size()));

        MobEffectInstance debuffInstance = new MobEffectInstance(
                randomDebuff,
                20 * 60,
                0
        );
        player.m_7292_(debuffInstance);
    }

    /**
     * The only event id this stone reacts to in onSpecialTrigger.
     */
    @Override
    public List<String> getTriggerEvents() {
        return List.of("reality_distortion");
    }

    /**
     * Any other event id, or a payload that is not a DistortionPayload, is ignored.
     */
    @Override
    public void onSpecialTrigger(String eventId, Object payload, LivingEntity wearer, ItemStack stack) {
        if ("reality_distortion".equals(eventId)) {
            if (payload instanceof DistortionPayload distortionData) {
                distortionData.setDistorted(true);
            }
        }
    }

    /**
     * Type key "paranoia", which differs from the item id "curse_soul_stone".
     */
    @Override
    public String getSoulStoneType() {
        return "paranoia";
    }
}
