/*
 * Forwards game events to the static dispatch methods of the soul stone capability interfaces and
 * writes back what they return: a damage amount, a cancellation or an event result. Some handlers
 * chain stages, so each stage sees what the one before it produced. The class also builds soul
 * stone drops, keeps tossed anti-disarm stones, stops the breaking of protected blocks and clears
 * that protection when a level unloads. Each server player tick it raycasts the player's view, and
 * when a player is cloned it carries the player's toggle state over to the new object.
 */
package com.seldara.better_soul_stone.event;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.register.SoulStoneItemRegister;
import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneToggleManager;
import com.seldara.better_soul_stone.soul_stone.manager.SpecialMobRegistry;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneAdvancement;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneAnimalTame;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneAntiDisarm;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneAvoidDeath;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneDamage;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneEffect;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneEquipmentChange;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneHit;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneHover;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneKnockBack;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneLeftClick;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneLivingHurt;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneOnAttacked;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneOnBlockPlace;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneOnCraft;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneOnDeath;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneOnEat;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneOnKill;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneOnProjectile;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStonePickUpItem;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneRightClick;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneUseItem;
import com.seldara.better_soul_stone.util.BlockSoulStoneProtection;

import java.util.Arrays;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.AnimalTameEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Hands the game's events to the soul stone dispatchers, on the side where the stones act, and
 * writes each dispatcher's answer back into its event.
 */
@Mod.EventBusSubscriber(modid = "better_soul_stone")
public class SoulStoneCapabilityEvents {

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        // This event fires for every living entity each tick, so the dispatcher sees entities that
        // carry no stones at all.
        ISoulStoneTick.dispatch(event.getEntity());
    }

    /**
     * The arrow's shooter, the attacker and then the victim each get the amount the one before left.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        // The projectile stage can change the event's amount itself, so the amount is read only
        // after it has run.
        ISoulStoneOnProjectile.dispatchProjectileHurt(event);
        float amount = event.getAmount();
        if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
            // Only damage whose source names a living entity goes through the attacker stage.
            // Damage with no source entity, such as a fall, reaches the victim stage with its
            // amount unchanged.
            amount = ISoulStoneDamage.dispatchDamageTrigger(attacker, event, victim, event.getSource(), amount);
        }
        // The victim stage's return value replaces the event's amount, so it is the final hurt
        // amount.
        event.setAmount(ISoulStoneLivingHurt.dispatch(event, victim, amount));
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
            // This runs after the hurt handlers above, so the stones see the event's damage after
            // those changes.
            ISoulStoneHit.dispatch(event, attacker, event.getEntity());
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        // A false answer from the victim's stones cancels the attack before any hurt or damage
        // handling.
        if (!ISoulStoneOnAttacked.dispatch(event, event.getEntity())) {
            event.setCanceled(true);
        }
    }

    /**
     * Runs before the other death handlers, so a saved entity's death is cancelled for them too.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();
        // The early return means a saved entity gets neither its death triggers nor kill triggers
        // for its attacker.
        if (ISoulStoneAvoidDeath.dispatchAvoidDeath(victim, event.getSource())) {
            event.setCanceled(true);
            return;
        }
        ISoulStoneOnDeath.dispatchDeathTrigger(victim, event.getSource());
        // Kill triggers run after the victim's own death triggers, and only when the source names
        // a living killer.
        if (event.getSource().m_7639_() instanceof LivingEntity killer) {
            ISoulStoneOnKill.dispatch(event, killer, victim, event.getSource());
        }
    }

    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        // DEFAULT leaves the game's own decision in force; any other result from the stones
        // replaces it.
        Event.Result result = ISoulStoneEffect.dispatchApplicable(event.getEntity(), event, event.getEffectInstance());
        if (result != Event.Result.DEFAULT) {
            event.setResult(result);
        }
    }

    @SubscribeEvent
    public static void onKnockBack(LivingKnockBackEvent event) {
        ISoulStoneKnockBack.dispatch(event, event.getEntity());
    }

    @SubscribeEvent
    public static void onArrowJoin(EntityJoinLevelEvent event) {
        // Only arrows whose owner is a living entity get the shooter's spawn trigger.
        if (!event.getLevel().f_46443_ && event.getEntity() instanceof AbstractArrow arrow && arrow.m_19749_() instanceof LivingEntity shooter) {
            ISoulStoneOnProjectile.dispatchProjectileTrigger(shooter, arrow);
        }
    }

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if (event.getProjectile().m_19749_() instanceof LivingEntity shooter) {
            // This covers any projectile with a living owner, not only arrows. The hit result lets
            // the stones tell block hits from entity hits.
            ISoulStoneOnProjectile.dispatchProjectileHit(shooter, event.getProjectile(), event.getRayTraceResult());
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // The arrow tick runs once per level tick, in the END phase and on server levels only. It
        // checks every entity the level returns, not just entities near players.
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) return;
        for (Entity entity : level.m_8583_()) {
            if (entity instanceof AbstractArrow arrow && arrow.m_19749_() instanceof LivingEntity shooter) {
                ISoulStoneOnProjectile.dispatchProjectileTick(shooter, arrow);
            }
        }
    }

    @SubscribeEvent
    public static void onUseItemTick(LivingEntityUseItemEvent.Tick event) {
        // The stones get the event itself, so they can change it as the event allows.
        ISoulStoneUseItem.dispatchUseTick(event.getEntity(), event.getItem(), event.getDuration(), event);
    }

    @SubscribeEvent
    public static void onUseItemFinish(LivingEntityUseItemEvent.Finish event) {
        ISoulStoneUseItem.dispatchUseFinish(event.getEntity(), event.getItem(), event);
        // The eat trigger runs after the finish dispatch, and only for items that pass the item's
        // check.
        if (event.getItem().m_41720_().m_41472_()) {
            ISoulStoneOnEat.dispatchEatTrigger(event.getEntity(), event.getItem());
        }
    }

    @SubscribeEvent
    public static void onUseItemStop(LivingEntityUseItemEvent.Stop event) {
        ISoulStoneUseItem.dispatchUseStop(event.getEntity(), event.getItem(), event.getDuration(), event);
    }

    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        // Only main-hand changes reach the stones; changes to the off hand and armor slots are
        // ignored.
        if (event.getSlot() == EquipmentSlot.MAINHAND) {
            ISoulStoneEquipmentChange.dispatchMainHandChange(event.getEntity(), event.getFrom(), event.getTo());
        }
    }

    /**
     * A special mob drops its own stone and nothing else; any other dead entity drops each soul
     * stone whose droppedBy names its type, each with that stone's chance.
     */
    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        LivingEntity dead = event.getEntity();
        // An empty stack means the mob is not special. Returning after a special drop skips the
        // normal stone drop table.
        ItemStack special = SpecialMobRegistry.getSpecialDrop(dead);
        if (!special.m_41619_()) {
            event.getDrops().add(new ItemEntity(dead.m_9236_(), dead.m_20185_(), dead.m_20186_(), dead.m_20189_(), special));
            return;
        }
        // The type key is compared in its string form against each stone's droppedBy list, for
        // example minecraft:zombie.
        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(dead.m_6095_());
        for (RegistryObject<Item> stone : SoulStoneItemRegister.ITEMS.getEntries()) {
            // Each registered stone class must carry SoulStoneItems; without it annotation is null
            // and the next line throws.
            SoulStoneItems annotation = stone.get().getClass().getAnnotation(SoulStoneItems.class);
            // Each matching stone rolls separately, so one death can drop several stones. A chance
            // of 0.25 drops the stone when the entity's random draw is below 0.25.
            if (Arrays.asList(annotation.droppedBy()).contains(String.valueOf(type)) && dead.m_217043_().m_188500_() < annotation.chance()) {
                event.getDrops().add(new ItemEntity(dead.m_9236_(), dead.m_20185_(), dead.m_20186_(), dead.m_20189_(), new ItemStack(stone.get())));
            }
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // The right-click and left-click dispatchers get the whole event, so any cancelling or
        // result setting is theirs.
        ISoulStoneRightClick.dispatchRightClickBlock(event);
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        ISoulStoneRightClick.dispatchRightClickItem(event);
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        ISoulStoneRightClick.dispatchEntityInteract(event);
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        ISoulStoneLeftClick.dispatchLeftClickBlock(event);
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        ISoulStoneLeftClick.dispatchLeftClickEntity(event);
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // Placements by entities that are not players reach no stone.
        if (event.getEntity() instanceof Player player) {
            ISoulStoneOnBlockPlace.dispatch(event, player);
        }
    }

    /**
     * After SoulStoneAbstainEvents, so a refused pickup reaches no stone.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onItemPickup(EntityItemPickupEvent event) {
        // Cancelled events are not delivered to this handler, because it does not ask to receive
        // them.
        ISoulStonePickUpItem.dispatch(event.getEntity(), event.getItem());
    }

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        // The third argument is always null from this handler, so the craft dispatcher must accept
        // null there.
        ISoulStoneOnCraft.dispatchCraftTrigger(event.getEntity(), event.getCrafting(), null);
    }

    @SubscribeEvent
    public static void onAdvancement(AdvancementEvent.AdvancementEarnEvent event) {
        ISoulStoneAdvancement.dispatch(event, event.getEntity());
    }

    @SubscribeEvent
    public static void onAnimalTame(AnimalTameEvent event) {
        ISoulStoneAnimalTame.dispatch(event, event.getTamer());
    }

    /**
     * A stone that keeps itself in hand goes back into the inventory instead of being thrown.
     */
    @SubscribeEvent
    public static void onItemToss(ItemTossEvent event) {
        ItemStack stack = event.getEntity().m_32055_();
        // A copy of the stack is offered to the player's inventory. The toss is cancelled only
        // when that call returns true; otherwise the stone is thrown as usual.
        if (stack.m_41720_() instanceof ISoulStoneAntiDisarm stone && stone.isAntiDisarmActive(stack)
                && event.getPlayer().m_150109_().m_36054_(stack.m_41777_())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Protection is looked up by the level's key location and the position. Level accessors
        // that are not a Level are never checked.
        if (event.getLevel() instanceof Level level && BlockSoulStoneProtection.isProtected(level.m_46472_().m_135782_(), event.getPos())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        if (event.getLevel() instanceof Level level) {
            // Protected positions of an unloading level are dropped, so they do not outlive that
            // level.
            BlockSoulStoneProtection.clearDimension(level.m_46472_().m_135782_());
        }
    }

    /**
     * Each server tick a player is told what it looks at: the entity under its crosshair, or else the
     * block, each within its reach.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        if (event.phase != TickEvent.Phase.END || player.m_9236_().f_46443_) return;
        Vec3 eye = player.m_20299_(1.0F);
        // The look direction is scaled to the player's entity reach, so the ray runs from the eyes
        // out to that reach.
        Vec3 reach = player.m_20252_(1.0F).m_82490_(player.getEntityReach());
        // The search box is the player's box stretched along the ray and grown by 1. Targets must
        // be living entities that pass both of the entity's checks.
        EntityHitResult entityHit = ProjectileUtil.m_37287_(player, eye, eye.m_82549_(reach), player.m_20191_().m_82369_(reach).m_82400_(1.0),
                target -> target instanceof LivingEntity && !target.m_5833_() && target.m_6087_(), reach.m_82556_());
        if (entityHit != null) {
            ISoulStoneHover.dispatchHoverEntity(player, entityHit.m_82443_());
        } else if (player.m_19907_(player.getBlockReach(), 1.0F, false) instanceof BlockHitResult blockHit && blockHit.m_6662_() == HitResult.Type.BLOCK) {
            ISoulStoneHover.dispatchHoverBlock(player, blockHit);
        }
    }

    /**
     * After death or a return from the End the player is a new object; the switched-off stones move
     * over to it.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // This runs on every clone, whether after death or on a return from the End.
        SoulStoneToggleManager.copy(event.getOriginal(), event.getEntity());
    }
}
