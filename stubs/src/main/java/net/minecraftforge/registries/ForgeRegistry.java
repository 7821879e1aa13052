// Stand-in for Forge's ForgeRegistry.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    // Every registry by its key, for DeferredRegister and the host's registration step.
    public static final Map<ResourceLocation, ForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();

    private final ResourceKey<Registry<V>> key;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key, ResourceLocation defaultKey) {
        this.key = key;
        this.defaultKey = defaultKey;
        BY_KEY.put(key.location(), this);
    }

    public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    // A defaulted registry (items, blocks) answers an unknown key with its default entry, air.
    public V getValue(ResourceLocation k) {
        V v = values.get(k);
        return v == null && defaultKey != null ? values.get(defaultKey) : v;
    }

    /**
     * An unregistered value gives null here even in a defaulted registry, whereas Forge's
     * ForgeRegistry returns the default key for it.
     */
    public ResourceLocation getKey(V value) { return keys.get(value); }
    public boolean containsKey(ResourceLocation k) { return values.containsKey(k); }
    public Collection<V> getValues() { return Collections.unmodifiableCollection(values.values()); }
    public Iterator<V> iterator() { return getValues().iterator(); }

    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        Set<Map.Entry<ResourceKey<V>, V>> entries = new LinkedHashSet<>();
        values.forEach((k, v) -> entries.add(Map.entry(ResourceKey.m_135785_(key, k), v)));
        return entries;
    }

    public void register(ResourceLocation k, V value) {
        if (values.containsKey(k)) throw new IllegalStateException("Duplicate registration " + k);
        values.put(k, value);
        keys.put(value, k);
    }

}
