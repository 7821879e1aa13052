/*
 * Builds Forge config specs from a class's static fields marked with AutoConfig, then copies the
 * loaded values back into those fields. The constructor scans the fields, groups them by config
 * type and then by category, and builds at most one spec per type. register hands each built spec
 * to the loading context and subscribes to config events. Each matching event triggers sync, which
 * writes every tracked value into its field. fieldConfigMap is the shared state linking building
 * and syncing.
 */
package com.seldara.better_soul_stone.config;

import com.seldara.better_soul_stone.annotation.AutoConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class AutomaticConfigContainer {
    private final Class<?> configClass;
    private final String modId;
    /**
     * Filled by buildSpec and read by sync; a field whose definition threw an exception has no
     * entry, so it is never synced.
     */
    private final Map<Field, ForgeConfigSpec.ConfigValue<?>> fieldConfigMap = new HashMap<>();
    /**
     * A spec stays null when no annotated field has that type; register skips it, and
     * onModConfigEvent compares events against these by identity.
     */
    private IConfigSpec<?> commonSpec, clientSpec, serverSpec;

    public AutomaticConfigContainer(String modId, Class<?> configClass) {
        this.modId = modId;
        this.configClass = configClass;
        // init runs in the constructor, so the specs exist before register is called.
        init();
    }

    private void init() {
        Map<AutoConfig.ConfigType, Map<String, List<Field>>> grouped = new EnumMap<>(AutoConfig.ConfigType.class);
        for (Field field : configClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(AutoConfig.class)) {
                // Fields must be static, because buildSpec and sync read and write them with a
                // null instance.
                field.setAccessible(true);
                AutoConfig anno = field.getAnnotation(AutoConfig.class);
                grouped.computeIfAbsent(anno.type(), k -> new HashMap<>()).computeIfAbsent(anno.category(), k -> new ArrayList<>()).add(field);
            }
        }
        commonSpec = buildSpec(grouped.get(AutoConfig.ConfigType.COMMON));
        clientSpec = buildSpec(grouped.get(AutoConfig.ConfigType.CLIENT));
        serverSpec = buildSpec(grouped.get(AutoConfig.ConfigType.SERVER));
    }

    private ForgeConfigSpec buildSpec(Map<String, List<Field>> categories) {
        // A null result means no config file is registered for that type.
        if (categories == null || categories.isEmpty()) return null;
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        categories.forEach((category, fields) -> {
            builder.push(category);
            for (Field field : fields) {
                AutoConfig anno = field.getAnnotation(AutoConfig.class);
                // With an empty name the Java field name becomes the key, for example
                // experimentalDamageMultiplier.
                String name = anno.name().isEmpty() ? field.getName() : anno.name();
                if (!anno.comment().isEmpty()) builder.comment(anno.comment());

                try {
                    // The field's current value is the entry's default, so the initializer in the
                    // config class sets the default.
                    Object def = field.get(null);
                    ForgeConfigSpec.ConfigValue<?> configValue;

                    if (def instanceof Double) {
                        // The branch is chosen by the default's runtime class, and min and max
                        // apply only to Double and Integer. For an int, min 0.0 and max 10.0
                        // become the range 0 to 10.
                        configValue = builder.defineInRange(name, (double) def, anno.min(), anno.max());
                    } else if (def instanceof Integer) {
                        // 逻辑：如果是 int 类型，强制转换为 int 传给 defineInRange
                        configValue = builder.defineInRange(name, (int) def, (int) anno.min(), (int) anno.max());
                    } else if (def instanceof Boolean) {
                        configValue = builder.define(name, (Boolean) def);
                    } else if (def instanceof List) {
                        // The element validator accepts every element, so any list content passes.
                        configValue = builder.defineList(name, (List<?>) def, o -> true);
                    } else {
                        // Any other default, including a String, is stored as its String.valueOf
                        // text.
                        configValue = builder.define(name, String.valueOf(def));
                    }
                    fieldConfigMap.put(field, configValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // pop closes the category pushed above, so the next category starts at the top level.
            builder.pop();
        });
        return builder.build();
    }

    public void register(IEventBus modBus, ModLoadingContext context) {
        // With a modId of abc, the common file path becomes bettersoulstone/abc-common.toml.
        String pathPrefix = "bettersoulstone/";
        if (commonSpec != null) context.registerConfig(ModConfig.Type.COMMON, commonSpec, pathPrefix + modId + "-common.toml");
        if (clientSpec != null) context.registerConfig(ModConfig.Type.CLIENT, clientSpec, pathPrefix + modId + "-client.toml");
        if (serverSpec != null) context.registerConfig(ModConfig.Type.SERVER, serverSpec, pathPrefix + modId + "-server.toml");
        // The listener gets events for every config of this mod bus, so onModConfigEvent filters
        // them.
        modBus.addListener(this::onModConfigEvent);
    }

    private void onModConfigEvent(ModConfigEvent event) {
        var eventSpec = event.getConfig().getSpec();
        // A match on any one spec syncs the fields of all three specs, not only the fields of the
        // spec that fired.
        if (eventSpec == commonSpec || eventSpec == clientSpec || eventSpec == serverSpec) sync();
    }

    private void sync() {
        fieldConfigMap.forEach((field, config) -> {
            try {
                // 仅同步仍关联构建器的配置项
                if (config.next() != null) {
                    field.set(null, config.get());
                    System.out.println("[AutoConfig] Synced field: " + field.getName() + " = " + config.get());
                }
            } catch (IllegalStateException e) {
                // 配置尚未加载时跳过
                System.out.println("[AutoConfig] Config not ready yet for field: " + field.getName());
            } catch (Exception e) {
                // Any other failure is printed and the loop moves on to the next field.
                e.printStackTrace();
            }
        });
    }
}
