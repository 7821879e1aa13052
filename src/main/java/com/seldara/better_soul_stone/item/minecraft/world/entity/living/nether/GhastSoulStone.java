/*
 * Rains projectiles from an airborne bearer. On the server, every second tick while the bearer is
 * off the ground and more than 8 blocks above the ground below, launchTear spawns five
 * SoulTearProjectileEntity instances. Each one is owned by the bearer, scattered below it and
 * fired almost straight down, and then one sound plays at the bearer. isHeightGreaterEight
 * measures the height with a ray cast 24 blocks down.
 */
package com.seldara.better_soul_stone.item.minecraft.world.entity.living.nether;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.entity.projectile.SoulTearProjectileEntity;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.register.SoulStoneEntityRegister;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

@SoulStoneItems(
        id = "ghast_soul_stone",
        droppedBy = "minecraft:ghast"
)
public class GhastSoulStone extends BaseSoulStone implements ISoulStoneTick {

    @Override
    public void onTick(ItemStack soulStone, LivingEntity soulStoneBearer, Level level) {
        if (level.f_46443_) {
            return;
        }

        // The cheap ground and tick checks come first, so the ray cast runs only when they pass.
        // Example: at 20 ticks a second this is 10 volleys, or 50 tears, per second.
        if (!soulStoneBearer.m_20096_() && soulStoneBearer.f_19797_ % 2 == 0 && isHeightGreaterEight(soulStoneBearer)) {
            launchTear(soulStoneBearer, level);
        }
    }

    private void launchTear(LivingEntity shooter, Level level) {
        int bombCount = 5;

        for (int i = 0; i < bombCount; i++) {
            SoulTearProjectileEntity tear = new SoulTearProjectileEntity(
                    SoulStoneEntityRegister.SOUL_TEAR.get(),
                    level
            );

            // The owner is set before the tear enters the level, so the shooter is attached from
            // its first tick.
            tear.m_5602_(shooter);

            // 随机位置微调
            double offsetX = (level.f_46441_.m_188500_() - 0.5) * 3.0;
            double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 3.0;
            double offsetY = -1.0 - (level.f_46441_.m_188500_() * 0.5);
            tear.m_6034_(shooter.m_20185_() + offsetX, shooter.m_20186_() + offsetY, shooter.m_20189_() + offsetZ);

            // 随机方向
            float scatterX = (level.f_46441_.m_188501_() - 0.5f) * 0.1f;
            float scatterZ = (level.f_46441_.m_188501_() - 0.5f) * 0.1f;
            tear.m_6686_(scatterX, -1.0, scatterZ, 1.2f, 0.0f);

            level.m_7967_(tear);
        }

        // One sound plays per volley, not per tear. The null player means no listener is excluded.
        level.m_6263_(
                null,
                shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(),
                SoundEvents.f_11923_,
                SoundSource.PLAYERS,
                1.5F,
                1.2F
        );
    }

    private boolean isHeightGreaterEight(LivingEntity entity) {
        // 获取实体所在的世界
        Level level = entity.m_9236_();

        // 向下投射一条射线，检测地面高度
        BlockHitResult result = level.m_45547_(
                new ClipContext(
                        entity.m_20182_(),
                        entity.m_20182_().m_82520_(0, -24, 0),
                        ClipContext.Block.COLLIDER,
                        ClipContext.Fluid.NONE,
                        entity
                )
        );

        // 如果检测到地面
        if (result.m_6662_() == HitResult.Type.BLOCK) {
            double groundY = result.m_82450_().f_82480_;
            // Example: at Y 80 over ground hit at Y 70, the gap is 10, so the result is true; at Y
            // 75 the gap is 5, so it is false.
            return entity.m_20186_() - groundY > 8.0;
        }

        // Nothing solid within 24 blocks means the gap is over 8, so a miss counts as high enough,
        // including over the void.
        return true;
    }
}
