// Stand-in for Curios's CuriosApi.
package top.theillusivec4.curios.api;

import java.io.IOException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.util.ICuriosHelper;
import top.theillusivec4.curios.common.capability.CurioInventoryCapability;
import top.theillusivec4.curios.common.inventory.CurioStacksHandler;

// Slots come from the data packs on the class path: curios/slots/<id>.json gives a size, curios/entities/*.json the entity types that get them.
public class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = Collections.synchronizedMap(new WeakHashMap<>());
    private static Map<String, Integer> slotSizes;
    private static Map<ResourceLocation, List<String>> entitySlots;

    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        return LazyOptional.of(INVENTORIES.computeIfAbsent(entity, CuriosApi::create));
    }

    public static UUID getSlotUuid(SlotContext slotContext) {
        return UUID.nameUUIDFromBytes((slotContext.identifier() + slotContext.index()).getBytes());
    }

    public static ICuriosHelper getCuriosHelper() { return CuriosApi::getCuriosInventory; }

    private static ICuriosItemHandler create(LivingEntity entity) {
        loadData();
        CurioInventoryCapability inv = new CurioInventoryCapability(entity);
        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        for (String slot : entitySlots.getOrDefault(type, List.of())) {
            inv.getCurios().put(slot, new CurioStacksHandler(entity, slot, slotSizes.getOrDefault(slot, 1)));
        }
        return inv;
    }

    private static List<String> strings(String json, String key) {
        Matcher array = Pattern.compile("\"" + key + "\"\\s*:\\s*\\[([^\\]]*)]").matcher(json);
        if (!array.find()) return List.of();
        return Pattern.compile("\"([^\"]*)\"").matcher(array.group(1)).results().map(m -> m.group(1)).toList();
    }

    private static synchronized void loadData() {
        if (slotSizes != null) return;
        slotSizes = new HashMap<>();
        entitySlots = new HashMap<>();
        try {
            for (URL root : Collections.list(CuriosApi.class.getClassLoader().getResources("data"))) {
                FileSystem fs = root.getProtocol().equals("jar") ? FileSystems.newFileSystem(root.toURI(), Map.of()) : null;
                try (Stream<Path> files = Files.walk(Path.of(root.toURI()))) {
                    for (Path p : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                        String name = p.getFileName().toString().replace(".json", "");
                        String kind = p.getParent().getFileName().toString();
                        if (!p.getParent().getParent().getFileName().toString().equals("curios")) continue;
                        String json = Files.readString(p);
                        if (kind.equals("slots")) {
                            // Only the size field is read, and a later file with the same slot
                            // name overwrites an earlier one; Curios also applies fields such as
                            // operation and replace.
                            Matcher size = Pattern.compile("\"size\"\\s*:\\s*(\\d+)").matcher(json);
                            slotSizes.put(name, size.find() ? Integer.parseInt(size.group(1)) : 1);
                        }
                        if (kind.equals("entities")) {
                            for (String entity : strings(json, "entities")) {
                                entitySlots.computeIfAbsent(new ResourceLocation(entity), k -> new java.util.ArrayList<>()).addAll(strings(json, "slots"));
                            }
                        }
                    }
                } finally {
                    if (fs != null) fs.close();
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Curios data could not be read", e);
        }
    }
}
