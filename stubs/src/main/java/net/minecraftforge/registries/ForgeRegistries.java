// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = make("block", "air");
    public static final IForgeRegistry<Item> ITEMS = make("item", "air");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("mob_effect", null);
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = make("enchantment", null);
    /**
     * This registry has no default here, so an unknown key gives null; in Minecraft the entity
     * type registry is defaulted to pig.
     */
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type", null);
    public static final IForgeRegistry<Attribute> ATTRIBUTES = make("attribute", null);

    static {
        // Each listed class is loaded eagerly, and a missing one fails with IllegalStateException;
        // Forge's ForgeRegistries does not do this.
        for (String vanilla : new String[]{"net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
                "net.minecraft.world.effect.MobEffects", "net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraftforge.common.ForgeMod",
                "net.minecraft.world.item.enchantment.Enchantments", "net.minecraft.world.entity.player.Player", "net.minecraft.world.entity.item.ItemEntity",
                "net.minecraft.world.entity.projectile.Arrow", "net.minecraft.world.entity.AreaEffectCloud", "net.minecraft.world.entity.monster.Blaze",
                "net.minecraft.world.entity.monster.Phantom", "net.minecraft.world.entity.monster.WitherSkeleton", "net.minecraft.world.entity.monster.piglin.Piglin",
                "net.minecraft.world.entity.monster.warden.Warden", "net.minecraft.world.entity.npc.Villager", "net.minecraft.world.entity.animal.IronGolem"}) {
            try {
                Class.forName(vanilla);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static <V> IForgeRegistry<V> make(String name, String defaultKey) {
        return new ForgeRegistry<>(ResourceKey.m_135788_(new ResourceLocation(name)), defaultKey == null ? null : new ResourceLocation(defaultKey));
    }
}
