/*
 * Drives a client-only distortion effect for the local player. At the end of every tenth client
 * tick, it asks the soul stone abilities through a DistortionPayload whether the player is
 * distorted and caches the answer. The FOV and camera handlers only read that cache, so they can
 * lag the real state by up to ten ticks. While distorted, a mob effect is kept on the player, the
 * FOV is narrowed and camera turns are amplified.
 */
package com.seldara.better_soul_stone.event.client;

import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.DistortionPayload;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.ISoulStoneSpecialAbility;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 客户端专属事件处理器
 */
@Mod.EventBusSubscriber(modid = "better_soul_stone", value = Dist.CLIENT)
public class CurseSoulStoneClientHandler {

    /**
     * Only the tick handler writes this flag. It is cleared when there is no player, so the view
     * effects stop once the world is left.
     */
    private static boolean isDistortedCache = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            isDistortedCache = false;
            return;
        }

        // 每隔 10 tick 检查一次状态
        if (player.f_19797_ % 10 == 0) {
            DistortionPayload payload = new DistortionPayload();
            ISoulStoneSpecialAbility.dispatch(DistortionPayload.EVENT_ID, player, payload);
            isDistortedCache = payload.isDistorted();

            // 渲染效果应用
            if (isDistortedCache) {
                if (!player.m_21023_(MobEffects.f_19604_)) {
                    // The effect is added only when absent, so it runs its 60 ticks and is added
                    // again at the first check after it ends. When distortion stops, it is not
                    // removed and simply runs out.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 0, false, false, false));
                }
            }
        }
    }

    // FOV 缩放
    @SubscribeEvent
    public static void onComputeFov(ComputeFovModifierEvent event) {
        // 0.15F replaces the computed modifier instead of scaling it.
        if (isDistortedCache) {
            // 将 FOV 缩小到原来的 15%
            event.setNewFovModifier(0.15F);
        }
    }

    // 视角追踪与突变
    @SubscribeEvent
    public static void onCameraSetup(ViewportEvent.ComputeCameraAngles event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null || !isDistortedCache) return;

        // 放大视角变化的倍速系数
        float multiplier = 12.0F;

        // 获取当前的角度
        float currentYaw = player.m_146908_();
        float currentPitch = player.m_146909_();

        // 获取上一帧的角度
        float prevYaw = player.f_19859_;
        float prevPitch = player.f_19860_;

        // 计算偏移增量 (Delta)
        float deltaYaw = currentYaw - prevYaw;
        float deltaPitch = currentPitch - prevPitch;

        // 直接强制覆盖镜头角度，给增量乘上倍速系数
        event.setYaw(prevYaw + deltaYaw * multiplier);
        event.setPitch(prevPitch + deltaPitch * multiplier);
    }
}
