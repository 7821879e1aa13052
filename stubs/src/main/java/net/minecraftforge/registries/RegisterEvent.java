// Stand-in for Forge's RegisterEvent.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    private final ForgeRegistry<?> registry;

    public RegisterEvent(ForgeRegistry<?> registry) {
        this.registry = registry;
    }

    /**
     * A location here; Forge returns a registry key.
     */
    public ResourceLocation getRegistryKey() { return registry.getRegistryKey().location(); }
    public ForgeRegistry<?> getRegistry() { return registry; }
}
