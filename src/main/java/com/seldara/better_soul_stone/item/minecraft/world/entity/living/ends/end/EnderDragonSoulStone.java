/*
 * Scales the damage the bearer takes and hunts phantoms near it. Every tenth tick on the server,
 * each phantom within 16 blocks of the bearer's box is blown up with a power-2 explosion that
 * breaks no blocks. That phantom is then removed, and the bearer is hit for 12 with a
 * bad-respawn-point damage source placed at the phantom. livingHurt cuts ordinary damage to a
 * quarter but multiplies damage with the message id "badRespawnPoint" by 2000, and that includes
 * this self-hit.
 */
package com.seldara.better_soul_stone.item.minecraft.world.entity.living.ends.end;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneLivingHurt;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;

import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

@SoulStoneItems(
        id = "ender_dragon_soul_stone",
        droppedBy = "minecraft:ender_dragon",
        chance = 1.0
)
public class EnderDragonSoulStone extends BaseSoulStone implements ISoulStoneLivingHurt, ISoulStoneTick {

    @Override
    public void onTick(ItemStack soulStone, LivingEntity wearer, Level level) {
        if (level.f_46443_) {
            return;
        }

        // At 20 ticks a second, a multiple of 10 makes this scan run twice a second.
        if (wearer.f_19797_ % 10 == 0) {
            AABB area = wearer.m_20191_().m_82400_(16.0);

            List<Phantom> phantoms = level.m_45976_(Phantom.class, area);

            for (Phantom phantom : phantoms) {
                level.m_254849_(phantom, phantom.m_20185_(), phantom.m_20186_(), phantom.m_20189_(), 2.0F,Level.ExplosionInteraction.NONE);

                phantom.m_146870_();

                DamageSource bedSource = level.m_269111_().m_269488_(phantom.m_20182_());


                // There is one hit per phantom found, so three phantoms in range mean three hits
                // in the same tick.
                wearer.m_6469_(bedSource, 12.0F);
            }
        }
    }

    @Override
    public float livingHurt(LivingHurtEvent event, LivingEntity wearer, DamageSource damageSource, float amount, ItemStack soulStone) {
        if (wearer.m_9236_().f_46443_) {
            return amount;
        }

        // Example: the 12 from onTick becomes 24000. Any other source scales by 0.25, so 8 becomes
        // 2.
        if ("badRespawnPoint".equals(damageSource.m_19385_())) {
            return amount * 2000.0F;
        }

        return amount * 0.25F;
    }
}
