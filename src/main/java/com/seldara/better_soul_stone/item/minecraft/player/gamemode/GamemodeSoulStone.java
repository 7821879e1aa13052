/*
 * Soul stone that, on every tick for a player, turns on the no-clip and flight flags, sets flying
 * speed from the movement-speed attribute, and shapes velocity while flying. onUnequip calls
 * resetPlayerPhysics to undo these flags, unless the player passes the m_7500_ or m_5833_ check.
 * tryAvoidDeath runs only on the server: it restores several player values, switches the player to
 * GameType.CREATIVE and plays a sound. The "always_flying" trigger turns both flight flags back on
 * and syncs them.
 */
package com.seldara.better_soul_stone.item.minecraft.player.gamemode;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSupremeSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneAvoidDeath;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneEquipmentChange;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.ISoulStoneSpecialAbility;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

@SoulStoneItems(id = "gamemode_soul_stone")
public class GamemodeSoulStone extends BaseSupremeSoulStone implements
        ISoulStoneAvoidDeath,
        ISoulStoneTick,
        ISoulStoneEquipmentChange,
        ISoulStoneSpecialAbility {

    /**
     * This acts only on players. The flags are applied again every tick, so clearing them depends
     * on onUnequip.
     */
    @Override
    public void onTick(ItemStack stack, LivingEntity entity, Level level) {
        if (entity instanceof Player player) {
            // 关闭碰撞（穿墙）
            player.f_19794_ = true;

            // 强制允许飞行
            player.m_150110_().f_35936_ = true;

            // 发生水平或垂直碰撞时，自动进入飞行状态。
            if (player.f_19862_ || player.f_19863_) {
                player.m_150110_().f_35935_ = true;
            }
            // Velocity shaping runs only while f_35935_ is set. Touching a block in any direction
            // sets it above, so this branch is entered after a collision. Speed examples: an
            // attribute of 0.1 gives 0.15, and 0.13 gives 0.195. An attribute of 0.5 would give
            // 0.75, which the clamp cuts to 0.6.
            if (player.m_150110_().f_35935_) {
                // 获取玩家当前的“移动速度”属性
                // 这个属性会受药水效果和疾跑影响
                double currentMoveSpeed = player.m_21133_(Attributes.f_22279_);

                // 设定基准：将飞行速度设为移动速度的 1.5 倍
                // Minecraft 默认步行速度 0.1 -> 疾跑 0.13 -> 疾跑加速效果会超过0.2
                float targetFlyingSpeed = (float) (currentMoveSpeed * 1.5);
                // 限制最大飞行速度限制在 0.05 到 0.6 之间
                targetFlyingSpeed = Math.max(0.05f, Math.min(targetFlyingSpeed, 0.6f));
                // 仅当数值变化超过阈值时才更新
                if (Math.abs(player.m_150110_().m_35942_() - targetFlyingSpeed) > 0.001f) {
                    // Writing only when the change is above 0.001 avoids a set and a client sync
                    // on every tick.
                    player.m_150110_().m_35943_(targetFlyingSpeed);
                    // 只有在逻辑端 (ServerSide) 更新数值后，才需要同步给客户端
                    if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer) {
                        // The sync is skipped on the client side and for players that are not a
                        // ServerPlayer.
                        serverPlayer.m_6885_();
                    }
                }
                Vec3 deltaMovement = player.m_20184_();
                // This squared value is compared with squared limits below, so a square root is
                // needed only when scaling down.
                double horizontalSpeedSqr = deltaMovement.m_165925_();

                // 检查玩家是否在尝试移动 (有 WASD 输入，或按下潜行键)
                boolean hasInput = player.f_20900_ != 0 || player.f_20902_ != 0 || player.m_6144_();
                if (hasInput) {
                    // 正在尝试移动：使用原有的速度限制
                    // 速度封顶逻辑
                    if (horizontalSpeedSqr > 1.0E-3D) {
                        // The cap is 7 times the movement attribute. At 0.1 the cap is 0.7, which
                        // squares to 0.49.
                        double maxAllowedSpeed = currentMoveSpeed * 7.0D;
                        double maxAllowedSpeedSqr = maxAllowedSpeed * maxAllowedSpeed;

                        if (horizontalSpeedSqr < maxAllowedSpeedSqr) {
                            // Below the cap, x and z are each multiplied by 1.3 every tick and y
                            // is left as is, so speed grows until it passes the cap.
                            player.m_20256_(deltaMovement.m_82542_(1.3, 1.0, 1.3));
                        } else {
                            // Above the cap, x and z are scaled so the horizontal speed equals the
                            // cap. For example, a squared speed of 0.98 against a squared cap of
                            // 0.49 gives a factor of sqrt(0.5), about 0.707.
                            double scaleFactor = Math.sqrt(maxAllowedSpeedSqr / horizontalSpeedSqr);

                            player.m_20334_(
                                    deltaMovement.f_82479_ * scaleFactor,
                                    deltaMovement.f_82480_,
                                    deltaMovement.f_82481_ * scaleFactor
                            );
                        }
                    }
                } else {
                    // 静止悬停：立即消除水平加速度（防漂移）
                    // 如果速度极小，直接归零，防止微小抖动死循环
                    if (horizontalSpeedSqr > 0.0001 || Math.abs(deltaMovement.f_82480_) > 0.0001) {
                        // With no input, x and z keep 20% each tick and y is set to zero, so 0.5
                        // decays to 0.1 and then 0.02. Once both values fall under 0.0001, the
                        // else branch sets velocity to zero.
                        player.m_20334_(
                                deltaMovement.f_82479_ * 0.2,
                                0,
                                deltaMovement.f_82481_ * 0.2
                        );
                    } else {
                        // 完全静止
                        player.m_20256_(Vec3.f_82478_);
                    }
                }
                // 移动时沿视线方向补充垂直速度（垂直速度较小时）
                if (player.f_20902_ != 0 || player.f_20900_ != 0) {
                    Vec3 lookVector = player.m_20154_();

                    // The vertical boost applies only when the look vector's y magnitude is above
                    // 0.3 and the current vertical speed is under 0.5. Each tick adds 8% of look
                    // y, so a look y of -0.8 adds -0.064.
                    if (Math.abs(lookVector.f_82480_) > 0.3) {
                        // Velocity is read again because the branches above may have replaced it
                        // this tick.
                        double currentVY = player.m_20184_().f_82480_;
                        if (Math.abs(currentVY) < 0.5) {
                            player.m_20256_(player.m_20184_().m_82520_(0, lookVector.f_82480_ * 0.08, 0));
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns on null. Players who pass m_7500_ or m_5833_ keep their physics unchanged. Flying
     * speed goes back to 0.05, the same floor as the clamp in onTick, and m_6885_ pushes the
     * change to the client.
     */
    public static void resetPlayerPhysics(Player player) {
        if (player == null) return;
        if (!player.m_7500_() && !player.m_5833_()) {
            player.f_19794_ = false;
            player.m_150110_().f_35936_ = false;
            player.m_150110_().f_35935_ = false;
            player.m_150110_().m_35943_(0.05f);
            player.m_6885_();
        }
    }

    /**
     * Non-player wearers are ignored, so only players get the reset.
     */
    @Override
    public void onUnequip(LivingEntity wearer, ItemStack stack) {
        if (wearer instanceof Player player) {
            resetPlayerPhysics(player);
        }
    }

    /**
     * Returns false on the client and for entities that are not a ServerPlayer. Otherwise it calls
     * m_21153_ with m_21233_, sets 20 through m_38705_, calls m_21219_, sets f_20919_ to zero,
     * switches to creative and plays a sound at the player's position. It returns true only after
     * all these steps.
     */
    @Override
    public boolean tryAvoidDeath(LivingEntity living, DamageSource damageSource, ItemStack soulStoneStack) {
        Level level = living.m_9236_();
        if (level.m_5776_()) return false;
        if (living instanceof ServerPlayer player) {
            player.m_21153_(player.m_21233_());
            player.m_36324_().m_38705_(20);
            player.m_21219_();
            player.f_20919_ = 0;
            player.m_143403_(GameType.CREATIVE);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.0F);
            return true;
        }
        return false;
    }


    @Override
    public String getSoulStoneType() {
        return "gamemode";
    }

    /**
     * The one event name here must match the string compared in onSpecialTrigger.
     */
    @Override
    public List<String> getTriggerEvents() {
        return List.of("always_flying");
    }

    /**
     * Unlike onTick, this sets both flight flags whatever the player's state and syncs on the
     * server right away. Any other event name does nothing.
     */
    @Override
    public void onSpecialTrigger(String eventName, Object context, LivingEntity entity, ItemStack soulStoneStack) {
        if ("always_flying".equals(eventName) && entity instanceof Player player) {
            player.m_150110_().f_35936_ = true;
            player.m_150110_().f_35935_ = true;
            if (!player.m_9236_().m_5776_() && player instanceof ServerPlayer serverPlayer) {
                serverPlayer.m_6885_();
            }
        }
    }
}
