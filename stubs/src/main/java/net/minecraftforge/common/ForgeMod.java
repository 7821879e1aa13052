// Stand-in for Forge's ForgeMod.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    public static final RegistryObject<Attribute> SWIM_SPEED = attribute("swim_speed", 1.0, 0.0, 1024.0);
    public static final RegistryObject<Attribute> NAMETAG_DISTANCE = attribute("nametag_distance", 64.0, 0.0, 64.0);
    public static final RegistryObject<Attribute> ENTITY_GRAVITY = attribute("entity_gravity", 0.08, -8.0, 8.0);
    public static final RegistryObject<Attribute> BLOCK_REACH = attribute("block_reach", 4.5, 0.0, 1024.0);
    public static final RegistryObject<Attribute> ENTITY_REACH = attribute("entity_reach", 3.0, 0.0, 1024.0);
    public static final RegistryObject<Attribute> STEP_HEIGHT_ADDITION = attribute("step_height_addition", 0.0, -512.0, 512.0);

    private static RegistryObject<Attribute> attribute(String name, double def, double min, double max) {
        // Registration here runs as this class is initialised, not during Forge's registry events.
        Attributes.register("forge:" + name, def, min, max);
        return RegistryObject.create(new ResourceLocation("forge", name), ForgeRegistries.ATTRIBUTES);
    }
}
