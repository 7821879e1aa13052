/*
 * Registers three entity types in the MISC category. Each is built from its class's constructor
 * reference through the same chain of builder calls and finished by m_20712_ with the same string
 * as its registry id. ENTITIES must be attached to the mod bus for these types to exist.
 */
package com.seldara.better_soul_stone.register;

import com.seldara.better_soul_stone.entity.FallingBlockEntity;
import com.seldara.better_soul_stone.entity.projectile.FlyingSwordEntity;
import com.seldara.better_soul_stone.entity.projectile.SoulTearProjectileEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SoulStoneEntityRegister {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "better_soul_stone");

    /**
     * The four builder calls are the same in every entry, and only their numbers change. Here
     * m_20699_ gets 0.75 for both arguments, compared with 1.0 for the flying sword and 0.98 for
     * the falling block.
     */
    public static final RegistryObject<EntityType<SoulTearProjectileEntity>> SOUL_TEAR =
            ENTITIES.register("soul_tear", () -> EntityType.Builder.<SoulTearProjectileEntity>m_20704_(SoulTearProjectileEntity::new, MobCategory.MISC)
                    .m_20699_(0.75F, 0.75F)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("soul_tear")
            );

    public static final RegistryObject<EntityType<FlyingSwordEntity>> FLYING_SWORD =
            ENTITIES.register("flying_sword", () -> EntityType.Builder.<FlyingSwordEntity>m_20704_(FlyingSwordEntity::new, MobCategory.MISC)
                    .m_20699_(1.0F, 1.0F)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("flying_sword")
            );

    /**
     * FallingBlockEntity here is this mod's class from its entity package, not the vanilla one
     * with the same simple name. This entry also passes larger values to m_20702_ and m_20717_
     * than the other two entries: 10 and 20 instead of 4 and 10.
     */
    public static final RegistryObject<EntityType<FallingBlockEntity>> FALLING_BLOCK =
            ENTITIES.register("falling_block", () -> EntityType.Builder.<FallingBlockEntity>m_20704_(FallingBlockEntity::new, MobCategory.MISC)
                    .m_20699_(0.98F, 0.98F)
                    .m_20702_(10)
                    .m_20717_(20)
                    .m_20712_("falling_block")
            );
}
