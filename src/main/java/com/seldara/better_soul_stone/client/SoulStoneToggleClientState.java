/*
 * Holds the client's current set of disabled soul stone ids in one static set. setDisabledIds
 * replaces the whole set, and the query methods read from it.
 */
package com.seldara.better_soul_stone.client;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SoulStoneToggleClientState
{

    /**
     * LinkedHashSet keeps ids in the order they were added and drops duplicates.
     */
    private static final Set<String> disabledIds = new LinkedHashSet<>();

    private SoulStoneToggleClientState()    {
    }

    public static void setDisabledIds(Collection <String> ids)
    {
        // The set is cleared first, so a null argument leaves it empty instead of keeping the old
        // ids.
        disabledIds.clear();
        if (ids != null)
        {
            disabledIds.addAll(ids);
        }
    }

    public static Set <String> getDisabledIds()
    {
        // Read-only view of the live set, so it reflects later replacements.
        return Collections.unmodifiableSet(disabledIds);
    }

    public static boolean isDisabled(String id)
    {
        return disabledIds.contains(id);
    }

    public static boolean isEnabled(String id)
    {
        return !isDisabled(id);
    }

    public static void clear()
    {
        disabledIds.clear();
    }
}
