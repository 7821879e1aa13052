/*
 * Gives the bearer's hits a push and a slow, and lets the stone transform when dropped.
 * onBonusDamage knocks the target along the bearer's look and adds no damage. afterHit applies
 * MobEffects.f_19597_ for 40 ticks at amplifier 2. When the stone lies as an item entity on the
 * server in the dimension Level.f_46428_ for over 100 ticks, onEntityItemUpdate replaces its stack
 * with a zoglin_soul_stone of the same count and tag. It then resets the item's age counter and
 * strikes lightning at its position.
 */
package com.seldara.better_soul_stone.item.minecraft.world.entity.living.nether;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneDamage;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneHit;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

@SoulStoneItems(
        id = "hoglin_soul_stone",
        droppedBy = "minecraft:hoglin"
)
public class HoglinSoulStone extends BaseSoulStone implements ISoulStoneDamage, ISoulStoneHit {

    @Override
    public float onBonusDamage(LivingHurtEvent event, LivingEntity wearer, LivingEntity target, DamageSource damageSource, float amount, ItemStack soulStone) {
        Vec3 look = wearer.m_20154_();
        // Knocks the target along the bearer's look, scaled by 1.5 on X and Z, with a fixed 0.3
        // upward. The damage amount is left unchanged: the flat bonus is 0.
        target.m_5997_(look.f_82479_ * 1.5, 0.3, look.f_82481_ * 1.5);

        return 0.0F;
    }

    @Override
    public void afterHit(LivingDamageEvent event, LivingEntity soulStoneBearer, LivingEntity target, ItemStack soulStone) {
        // 40 ticks is two seconds, and amplifier 2 is the effect's third level.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 2));
    }

    /**
     * Returns false on every path, whether or not the stack was swapped.
     */
    public boolean onEntityItemUpdate(ItemStack soulStone, ItemEntity itemEntity) {
        Level level = itemEntity.m_9236_();

        // The item entity's tick counter must pass 100 first. Setting it back to 0 below makes the
        // replaced stack wait again.
        if (!level.f_46443_ && level.m_46472_() == Level.f_46428_ && itemEntity.f_19797_ > 100) {
            Item zombieStone = ForgeRegistries.ITEMS.getValue(
                    ResourceLocation.fromNamespaceAndPath("better_soul_stone", "zoglin_soul_stone")
            );

            // If no item is registered under that name, the drop is left unchanged.
            if (zombieStone != null) {
                ItemStack newStack = new ItemStack(zombieStone, soulStone.m_41613_());

                // Count and tag carry over to the new stack. A stack without a tag gives a new
                // stack with none.
                if (soulStone.m_41782_() && soulStone.m_41783_() != null) {
                    newStack.m_41751_(soulStone.m_41783_().m_6426_());
                }

                itemEntity.m_32045_(newStack);

                itemEntity.f_19797_ = 0;

                // The lightning entity is created from, and added to, the server level, so this
                // needs the ServerLevel cast.
                if (level instanceof ServerLevel serverLevel) {
                    LightningBolt lightning = EntityType.f_20465_.m_20615_(serverLevel);
                    if (lightning != null) {
                        lightning.m_20219_(itemEntity.m_20182_());
                        lightning.m_20874_(true);
                        serverLevel.m_7967_(lightning);
                    }
                }
            }
        }

        return false;
    }

}
