/*
 * Picks a special item drop for a living entity by asking an ordered list of handlers; the first
 * whose canHandle accepts the entity supplies the stack, otherwise the result is an empty stack.
 * The one handler added here matches goety-namespace entities whose saved NBT has isApollyon set
 * and returns the apollyon_soul_stone item. That check caches its answer in the entity's
 * persistent data, so the full NBT is built once per entity and later calls read the cached flag.
 */
package com.seldara.better_soul_stone.soul_stone.manager;

import com.seldara.better_soul_stone.api.ISpecialMobHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class SpecialMobRegistry {

    private static final List<ISpecialMobHandler> HANDLERS = new ArrayList<>();

    static {
        HANDLERS.add(new ISpecialMobHandler() {
            @Override
            public boolean canHandle(LivingEntity entity) {
                return isApollyonInternal(entity);
            }

            @Override
            public ItemStack getSpecialStack(LivingEntity entity) {
                Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("better_soul_stone", "apollyon_soul_stone"));
                // If the item is not registered, an empty stack is returned, so no drop results.
                return item != null ? new ItemStack(item) : ItemStack.f_41583_;
            }
        });
    }

    public static ItemStack getSpecialDrop(LivingEntity entity) {
        // Order matters: only the first matching handler is used.
        for (ISpecialMobHandler handler : HANDLERS) {
            if (handler.canHandle(entity)) {
                return handler.getSpecialStack(entity);
            }
        }
        return ItemStack.f_41583_;
    }

    private static final String CACHE_IS_APOLLYON = "better_soul_stone.is_apollyon";

    private static boolean isApollyonInternal(LivingEntity entity) {
        ResourceLocation registryName = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        // The namespace check comes first and is cheap, so entities from other namespaces never
        // trigger NBT serialization.
        if (registryName == null || !registryName.m_135827_().equals("goety")) {
            return false;
        }
        CompoundTag persistentData = entity.getPersistentData();
        if (persistentData.m_128441_(CACHE_IS_APOLLYON)) {
            return persistentData.m_128471_(CACHE_IS_APOLLYON);
        }
        // Read the full entity NBT once and cache the result in persistent data
        CompoundTag nbt = new CompoundTag();
        entity.m_20240_(nbt);
        // A missing isApollyon tag counts as false.
        boolean result = nbt.m_128441_("isApollyon") && nbt.m_128471_("isApollyon");
        // A false result is cached too, so later changes to the entity's isApollyon value are not
        // picked up.
        persistentData.m_128379_(CACHE_IS_APOLLYON, result);
        return result;
    }
}
