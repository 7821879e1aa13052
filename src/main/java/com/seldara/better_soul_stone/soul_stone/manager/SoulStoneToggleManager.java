/*
 * Keeps each player's set of disabled soul stone ids as a string list under one key in the
 * player's persistent data. Every read filters against the registry's current ids, so unregistered
 * or empty entries are dropped. Every write deletes the key when no valid id remains. setEnabled
 * reads the set, edits it, writes it back and then asks SoulStoneManager to refresh the player,
 * while copy moves the set from one player to another.
 */
package com.seldara.better_soul_stone.soul_stone.manager;

import com.seldara.better_soul_stone.register.SoulStoneRegistry;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class SoulStoneToggleManager {
    private static final String DISABLED_SOUL_STONES_KEY = "better_soul_stone.DisabledSoulStones";

    private SoulStoneToggleManager() {
    }

    /**
     * A null player or an unregistered id counts as not disabled, so isEnabled returns true for
     * both.
     */
    public static boolean isDisabled(Player player, String soulStoneId) {
        return player != null && isValidSoulStoneId(soulStoneId) && getDisabledIds(player).contains(soulStoneId);
    }

    public static boolean isEnabled(Player player, String soulStoneId) {
        return !isDisabled(player, soulStoneId);
    }

    public static Set<String> getDisabledIds(Player player) {
        if (player == null) {
            return Collections.emptySet();
        }
        // Reads the list stored under the key; each entry is checked again below, so stale ids
        // written earlier never reach callers.
        ListTag list = player.getPersistentData().m_128437_(DISABLED_SOUL_STONES_KEY, 8);
        Set<String> ids = new LinkedHashSet<>();
        for (int i = 0; i < list.size(); i++) {
            String soulStoneId = list.m_128778_(i);
            if (isValidSoulStoneId(soulStoneId)) {
                ids.add(soulStoneId);
            }
        }
        // The LinkedHashSet keeps the stored order and collapses duplicates; the view is
        // unmodifiable, so callers must copy it before editing, as setEnabled does.
        return Collections.unmodifiableSet(ids);
    }

    public static void setEnabled(ServerPlayer player, String soulStoneId, boolean enabled) {
        if (player == null || !isValidSoulStoneId(soulStoneId)) {
            return;
        }
        Set<String> disabledIds = new LinkedHashSet<>(getDisabledIds(player));
        if (enabled) {
            disabledIds.remove(soulStoneId);
        } else {
            disabledIds.add(soulStoneId);
        }
        writeDisabledIds(player, disabledIds);
        // The refresh runs only after the new set is written, so it sees the change.
        SoulStoneManager.refresh(player);
    }

    public static void copy(Player original, Player clone) {
        if (original == null || clone == null) {
            return;
        }
        // Unlike setEnabled, this does not refresh the clone.
        writeDisabledIds(clone, getDisabledIds(original));
    }

    public static boolean isValidSoulStoneId(String soulStoneId) {
        return soulStoneId != null && !soulStoneId.isEmpty() && SoulStoneRegistry.getAllSoulStoneIds().contains(soulStoneId);
    }

    private static void writeDisabledIds(Player player, Collection<String> disabledIds) {
        CompoundTag persistentData = player.getPersistentData();
        // An empty set deletes the key rather than storing an empty list.
        if (disabledIds == null || disabledIds.isEmpty()) {
            persistentData.m_128473_(DISABLED_SOUL_STONES_KEY);
            return;
        }

        ListTag list = new ListTag();
        for (String soulStoneId : disabledIds) {
            if (isValidSoulStoneId(soulStoneId)) {
                list.add(StringTag.m_129297_(soulStoneId));
            }
        }
        // If every id was filtered out, for example a set holding only one unregistered id, the
        // key is deleted as well.
        if (list.isEmpty()) {
            persistentData.m_128473_(DISABLED_SOUL_STONES_KEY);
        } else {
            persistentData.m_128365_(DISABLED_SOUL_STONES_KEY, list);
        }
    }
}
