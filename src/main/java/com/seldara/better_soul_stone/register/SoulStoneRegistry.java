/*
 * Collects, in scan order, the @SoulStoneItems ids found in the item package, for callers that
 * need every id whether or not its mods are present. initialize fills the set once, and
 * getAllSoulStoneIds returns an empty set until it has run.
 */
package com.seldara.better_soul_stone.register;

import com.seldara.better_soul_stone.BetterSoulStoneModMain;
import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.util.SoulStoneUtil;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The ids of every @SoulStoneItems class in the item package, whether or not its required mods are
 * loaded.
 */
public class SoulStoneRegistry {
    /**
     * LinkedHashSet keeps the ids in scan order and stores an id that appears twice only once.
     */
    private static final Set<String> SOUL_STONE_IDS = new LinkedHashSet<>();

    /**
     * Scans once; later calls return at once.
     */
    public static synchronized void initialize() {
        // If the scan finds no annotated class, the set stays empty and every later call scans
        // again.
        if (!SOUL_STONE_IDS.isEmpty()) {
            return;
        }
        for (String className : SoulStoneUtil.getClassNames("com.seldara.better_soul_stone.item")) {
            try {
                Class<?> clazz = Class.forName(className, false, SoulStoneRegistry.class.getClassLoader());
                // Unlike SoulStoneItemRegister, this scan does not filter out abstract classes,
                // interfaces or classes that are not BaseSoulStone; any class with the annotation
                // counts.
                SoulStoneItems annotation = clazz.getAnnotation(SoulStoneItems.class);
                if (annotation != null) {
                    SOUL_STONE_IDS.add(annotation.id());
                }
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                BetterSoulStoneModMain.LOGGER.warn("Skip soul stone class loading: {}", className);
            }
        }
    }

    public static Set<String> getAllSoulStoneIds() {
        // Returns a read-only view of the live set rather than a copy, and the read is not
        // synchronized.
        return Collections.unmodifiableSet(SOUL_STONE_IDS);
    }
}
