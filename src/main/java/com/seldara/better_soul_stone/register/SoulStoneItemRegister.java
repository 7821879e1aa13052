/*
 * Scans the item package at runtime and adds one deferred item registration to ITEMS for each
 * eligible class. A class is eligible when it is concrete, carries @SoulStoneItems, extends
 * BaseSoulStone and has all its required mods loaded. The registry supplier constructs the item
 * later, so autoRegisterSoulStones has to run before Forge fires the item registry.
 */
package com.seldara.better_soul_stone.register;

import com.seldara.better_soul_stone.BetterSoulStoneModMain;
import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.util.SoulStoneUtil;

import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class SoulStoneItemRegister {
    /**
     * The namespace is written here as a literal string rather than taken from MODID.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(
            ForgeRegistries.ITEMS,
            "better_soul_stone"
    );

    /**
     * The twin of MiscItemRegister for @SoulStoneItems classes. A class whose required mods are not
     * all loaded is skipped.
     */
    public static void autoRegisterSoulStones() {
        String packageName = "com.seldara.better_soul_stone.item";
        List<String> classNames = SoulStoneUtil.getClassNames(packageName);

        for (String className : classNames) {
            try {
                // With initialize set to false the class is loaded without running its static
                // initializers, so a stone that gets skipped runs none of its code.
                Class<?> clazz = Class.forName(className, false, SoulStoneItemRegister.class.getClassLoader());
                if (!clazz.isInterface() && !Modifier.isAbstract(clazz.getModifiers())
                        && clazz.isAnnotationPresent(SoulStoneItems.class)) {

                    if (!BaseSoulStone.class.isAssignableFrom(clazz)) {
                        BetterSoulStoneModMain.LOGGER.warn("Skip soul stone class that is not a BaseSoulStone: {}", className);
                        continue;
                    }

                    SoulStoneItems annotation = clazz.getAnnotation(SoulStoneItems.class);
                    // An empty requiredMod array passes allMatch, so a stone that lists no
                    // required mods is always registered.
                    if (!Arrays.stream(annotation.requiredMod()).allMatch(ModList.get()::isLoaded)) {
                        BetterSoulStoneModMain.LOGGER.info("Skip soul stone {}: required mods {} not loaded", annotation.id(), annotation.requiredMod());
                        continue;
                    }

                    String registryId = annotation.id();
                    // The supplier runs when the item registry fires, not now. It needs a
                    // no-argument constructor it can call, and any reflective failure is rethrown
                    // as an IllegalStateException that names the id.
                    ITEMS.register(registryId, () -> {
                        try {
                            return (Item) clazz.getDeclaredConstructor().newInstance();
                        } catch (Exception ex) {
                            throw new IllegalStateException("Failed to create soul stone: " + registryId, ex);
                        }
                    });
                }
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                // NoClassDefFoundError covers a class whose references cannot be resolved, for
                // example types from a mod that is not present. Such a class is skipped with a
                // warning, and the rest of the scan goes on.
                BetterSoulStoneModMain.LOGGER.warn("Skip soul stone class loading: {}", className);
            }
        }
    }
}
