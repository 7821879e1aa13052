/*
 * Scans the item package for classes marked with MiscItems and queues each one in MISC_ITEMS under
 * the id its annotation gives. Registration only queues a supplier, so items are built later when
 * the registry resolves them. autoRegisterMiscItems has to run before the item registry event
 * fires, because a DeferredRegister takes no new entries after that.
 */
package com.seldara.better_soul_stone.register;

import com.seldara.better_soul_stone.BetterSoulStoneModMain;
import com.seldara.better_soul_stone.annotation.MiscItems;
import com.seldara.better_soul_stone.util.SoulStoneUtil;

import java.lang.reflect.Modifier;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class MiscItemRegister {
    public static final DeferredRegister<Item> MISC_ITEMS = DeferredRegister.create(
            ForgeRegistries.ITEMS,
            "better_soul_stone"
    );

    public static void autoRegisterMiscItems() {
        String packageName = "com.seldara.better_soul_stone.item";
        List<String> classNames = SoulStoneUtil.getClassNames(packageName);

        for (String className : classNames) {
            try {
                // Passing false loads the class without running its static initializers during the
                // scan.
                Class<?> clazz = Class.forName(className, false, MiscItemRegister.class.getClassLoader());
                // Interfaces and abstract classes cannot be instantiated, and classes without the
                // annotation are not misc items, so all three are skipped without a log entry.
                if (!clazz.isInterface() && !Modifier.isAbstract(clazz.getModifiers())
                        && clazz.isAnnotationPresent(MiscItems.class)) {

                    // An annotated class that does not extend Item is logged as a warning and
                    // skipped.
                    if (!Item.class.isAssignableFrom(clazz)) {
                        BetterSoulStoneModMain.LOGGER.warn("Skip misc item class that is not an Item: {}", className);
                        continue;
                    }

                    MiscItems annotation = clazz.getAnnotation(MiscItems.class);
                    String registryId = annotation.id();

                    // The constructor runs only when the registry resolves this supplier. So a
                    // class without a usable no-argument constructor fails at that point with an
                    // IllegalStateException naming the id, not during the scan.
                    MISC_ITEMS.register(registryId, () -> {
                        try {
                            return (Item) clazz.getDeclaredConstructor().newInstance();
                        } catch (Exception ex) {
                            throw new IllegalStateException("Failed to create misc item: " + registryId, ex);
                        }
                    });
                }
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                // A class that cannot be loaded is logged and skipped, and the scan goes on to the
                // next name.
                BetterSoulStoneModMain.LOGGER.warn("Skip misc item class loading: {}", className);
            } catch (Exception e) {
                // Any other failure is logged with its stack trace, and the scan still continues.
                BetterSoulStoneModMain.LOGGER.error("Unknown error while scanning misc item class: {}", className, e);
            }
        }
    }
}
