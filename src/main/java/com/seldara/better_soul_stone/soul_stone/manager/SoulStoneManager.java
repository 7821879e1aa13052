package com.seldara.better_soul_stone.soul_stone.manager;

import com.seldara.better_soul_stone.BetterSoulStoneModMain;
import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.client.SoulStoneToggleClientState;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneEquipmentChange;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.BiConsumer;
import java.util.function.ToIntFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

/**
 * Finds the soul stone logics an entity has active. Every soul stone worn in a Curios slot gives its
 * own item and, recursively, the registered item of each id in its parentIds, each paired with the
 * worn stack.
 */
public final class SoulStoneManager {
    public record ActiveLogic(Item logicItem, SlotResult slotResult) {
    }

    /**
     * The logics each entity had at its last refresh, with their stacks. Weak keys, so an entity that
     * is gone takes its entry with it.
     */
    private static final Map<LivingEntity, Map<Item, ItemStack>> LAST_REFRESH = Collections.synchronizedMap(new WeakHashMap<>());

    private SoulStoneManager() {
    }

    private static List<ActiveLogic> getAllLogics(LivingEntity entity) {
        List<ActiveLogic> logics = new ArrayList<>();
        if (entity == null) {
            return logics;
        }
        CuriosApi.getCuriosInventory(entity).ifPresent(handler -> {
            for (SlotResult worn : handler.findCurios(stack -> stack.m_41720_() instanceof BaseSoulStone)) {
                logics.addAll(getWornLogics(worn, false));
            }
        });
        return logics;
    }

    /**
     * The logics of one worn stone's tree; switched-off ones too when withSwitchedOff is set.
     */
    private static List<ActiveLogic> getWornLogics(SlotResult worn, boolean withSwitchedOff) {
        List<ActiveLogic> logics = new ArrayList<>();
        // Each worn stone has its own tree, so no id is expanded twice within one stone.
        collect(worn.slotContext().entity(), worn.stack().m_41720_(), worn, new HashSet<>(), logics, withSwitchedOff);
        return logics;
    }

    private static void collect(LivingEntity entity, Item logic, SlotResult worn, Set<String> seen, List<ActiveLogic> logics, boolean withSwitchedOff) {
        SoulStoneItems annotation = logic.getClass().getAnnotation(SoulStoneItems.class);
        if (annotation == null || !seen.add(annotation.id())) {
            return;
        }
        // A switched-off logic is skipped on its own; the stones it bundles are still looked at.
        if (withSwitchedOff || isSwitchedOn(entity, annotation.id())) {
            logics.add(new ActiveLogic(logic, worn));
        }
        for (Item parent : getBundledItems(logic)) {
            collect(entity, parent, worn, seen, logics, withSwitchedOff);
        }
    }

    /**
     * A worn stone's modifiers: those of each logic in its tree, each stone's under a uuid of its
     * own made from the slot's uuid and the stone's id.
     */
    public static Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotResult worn, UUID uuid, boolean withSwitchedOff) {
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        for (ActiveLogic logic : getWornLogics(worn, withSwitchedOff)) {
            if (logic.logicItem() instanceof BaseSoulStone stone) {
                UUID own = UUID.nameUUIDFromBytes((uuid + stone.getSoulStoneId()).getBytes(StandardCharsets.UTF_8));
                modifiers.putAll(stone.getBaseAttributeModifiers(worn.slotContext(), own, worn.stack()));
            }
        }
        return modifiers;
    }

    /**
     * The registered items of a stone's parentIds, in order. An id with no registered item (the
     * registry answers air) adds nothing.
     */
    public static List<Item> getBundledItems(Item stone) {
        List<Item> bundled = new ArrayList<>();
        SoulStoneItems annotation = stone.getClass().getAnnotation(SoulStoneItems.class);
        for (String parentId : annotation == null ? new String[0] : annotation.parentIds()) {
            Item parent = ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath(BetterSoulStoneModMain.MODID, parentId));
            if (parent != null && parent != Items.f_41852_) {
                bundled.add(parent);
            }
        }
        return bundled;
    }

    /**
     * Only players have switches: on the server their persistent data decides, on the client the
     * state the server last sent.
     */
    private static boolean isSwitchedOn(LivingEntity entity, String soulStoneId) {
        if (!(entity instanceof Player player)) {
            return true;
        }
        return player.m_9236_().f_46443_ ? SoulStoneToggleClientState.isEnabled(soulStoneId) : SoulStoneToggleManager.isEnabled(player, soulStoneId);
    }

    public static List<ActiveLogic> getLogics(LivingEntity entity, Class<?> capability) {
        List<ActiveLogic> matching = new ArrayList<>();
        for (ActiveLogic logic : getAllLogics(entity)) {
            if (capability.isInstance(logic.logicItem())) {
                matching.add(logic);
            }
        }
        return matching;
    }

    public static <T> void forEachLogic(LivingEntity entity, Class<T> capability, BiConsumer<T, ItemStack> action) {
        for (ActiveLogic logic : getLogics(entity, capability)) {
            action.accept(capability.cast(logic.logicItem()), logic.slotResult().stack());
        }
    }

    /**
     * The sum over every active logic. For example two worn stones that each give looting 3 make 6.
     */
    public static int getMergedLevel(LivingEntity entity, ToIntFunction<Item> level) {
        int sum = 0;
        for (ActiveLogic logic : getAllLogics(entity)) {
            sum += level.applyAsInt(logic.logicItem());
        }
        return sum;
    }

    public static boolean isSoulIdActive(Player player, String soulStoneId) {
        for (ActiveLogic logic : getAllLogics(player)) {
            if (logic.logicItem() instanceof BaseSoulStone stone && stone.getSoulStoneId().equals(soulStoneId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets each worn stone's modifiers anew (those of its whole tree off, the switched-on ones back
     * on), then calls onUnequip for the logics that left the entity's set since its last refresh
     * and onEquip for those that joined. The new set is stored first, so a refresh started from one
     * of those hooks compares against it.
     */
    public static void refresh(LivingEntity entity) {
        if (entity == null) {
            return;
        }
        CuriosApi.getCuriosInventory(entity).ifPresent(handler -> {
            for (SlotResult worn : handler.findCurios(stack -> stack.m_41720_() instanceof BaseSoulStone)) {
                UUID uuid = CuriosApi.getSlotUuid(worn.slotContext());
                entity.m_21204_().m_22161_(getAttributeModifiers(worn, uuid, true));
                entity.m_21204_().m_22178_(getAttributeModifiers(worn, uuid, false));
            }
        });
        Map<Item, ItemStack> now = new LinkedHashMap<>();
        for (ActiveLogic logic : getAllLogics(entity)) {
            now.putIfAbsent(logic.logicItem(), logic.slotResult().stack());
        }
        Map<Item, ItemStack> before = LAST_REFRESH.put(entity, now);
        if (before == null) {
            before = Map.of();
        }
        for (Map.Entry<Item, ItemStack> left : before.entrySet()) {
            if (!now.containsKey(left.getKey()) && left.getKey() instanceof ISoulStoneEquipmentChange change) {
                change.onUnequip(entity, left.getValue());
            }
        }
        for (Map.Entry<Item, ItemStack> joined : now.entrySet()) {
            if (!before.containsKey(joined.getKey()) && joined.getKey() instanceof ISoulStoneEquipmentChange change) {
                change.onEquip(entity, joined.getValue());
            }
        }
    }
}
