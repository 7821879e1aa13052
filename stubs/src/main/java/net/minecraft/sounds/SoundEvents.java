// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11752_ = of("entity.cat.purr");
    public static final SoundEvent f_11847_ = of("item.crossbow.shoot");
    public static final SoundEvent f_11887_ = of("block.enchantment_table.use");
    public static final SoundEvent f_11923_ = of("entity.ghast.shoot");
    public static final SoundEvent f_11937_ = of("block.fire.extinguish");
    public static final SoundEvent f_11939_ = of("entity.fishing_bobber.retrieve");
    public static final SoundEvent f_11955_ = of("item.hoe.till");
    public static final SoundEvent f_12090_ = of("block.beacon.activate");
    public static final SoundEvent f_12275_ = of("entity.player.levelup");
    public static final SoundEvent f_12317_ = of("entity.player.attack.sweep");
    public static final SoundEvent f_12346_ = of("item.shield.block");
    public static final SoundEvent f_12494_ = of("ui.stonecutter.take_result");
    public static final SoundEvent f_12509_ = of("entity.villager.yes");
    public static final SoundEvent f_12513_ = of("item.totem.use");

    /**
     * Unlike the game's, these events are never added to the sound registry.
     */
    private static SoundEvent of(String name) { return new SoundEvent(new ResourceLocation(name)); }
}
