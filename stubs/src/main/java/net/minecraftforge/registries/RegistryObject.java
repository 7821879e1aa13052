// Stand-in for Forge's RegistryObject.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

/**
 * Equality here is identity, unlike Forge, whose RegistryObject compares by name.
 */
public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final IForgeRegistry<?> registry;
    T value;

    RegistryObject(ResourceLocation id) {
        this(id, null);
    }

    private RegistryObject(ResourceLocation id, IForgeRegistry<?> registry) {
        this.id = id;
        this.registry = registry;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        return new RegistryObject<>(name, registry);
    }

    public ResourceLocation getId() { return id; }

    public T get() {
        if (value == null && registry != null && registry.containsKey(id)) value = (T) registry.getValue(id);
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }
}
