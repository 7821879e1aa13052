/*
 * Clear-weather stone: while its weather check passes, the holder's damage factor becomes 1.5. On
 * every fourth tick, all AreaEffectCloud entities near the holder are removed with a sound. Each
 * check goes through WeatherPayload.dispatch as a callback, so when
 * WeatherSoulStone.onSpecialTrigger runs that callback with its flag raised, InClearWeather
 * reports true. The lambda passes its result out through a one-element array.
 */
package com.seldara.better_soul_stone.item.minecraft.world.weather.clear;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.item.minecraft.world.weather.WeatherSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneDamage;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.WeatherPayload;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * 晴天时伤害提升，并清除周围的药水云
 */
@SoulStoneItems(id = "clear_soul_stone")
public class ClearSoulStone extends BaseSoulStone implements ISoulStoneDamage, ISoulStoneTick {

    @Override
    public float onMultiplierDamage(LivingHurtEvent event, LivingEntity attacker, LivingEntity target, DamageSource source, float amount, ItemStack stack) {
        Level level = attacker.m_9236_();
        // The one-element array lets the lambda store a result even though captured locals must be
        // effectively final. It stays false if the callback never runs.
        boolean[] inClearWeather = {false};
        WeatherPayload.dispatch(attacker, () -> inClearWeather[0] = InClearWeather(level));
        if (!level.f_46443_ && inClearWeather[0]) {
            // The method returns a factor, not damage: if the caller multiplies by it, 10 damage
            // becomes 15, while 1F leaves the amount unchanged.
            return 1.5F;
        }
        return 1F;
    }

    @Override
    public void onTick(ItemStack stack, LivingEntity entity, Level level) {
        boolean[] inClearWeather = {false};
        WeatherPayload.dispatch(entity, () -> inClearWeather[0] = InClearWeather(level));
        if (!level.f_46443_ && inClearWeather[0]) {
            // f_19797_ % 4 == 0 limits the scan to one tick in four, for example at values 0, 4
            // and 8.
            if (entity.f_19797_ % 4 == 0) {
                List<AreaEffectCloud> clouds = level.m_45976_(
                        AreaEffectCloud.class,
                        entity.m_20191_().m_82400_(6.0)
                );
                for (AreaEffectCloud cloud : clouds) {
                    level.m_6263_(
                            null,
                            cloud.m_20185_(),
                            cloud.m_20186_(),
                            cloud.m_20189_(),
                            SoundEvents.f_11937_,
                            SoundSource.BLOCKS,
                            0.5F,
                            2.6F
                    );
                    // The sound plays at the cloud's position, with volume 0.5 and pitch 2.6,
                    // before the cloud itself is removed.
                    cloud.m_146870_();
                }
            }
        }
    }

    /**
     * True while a weather callback is running with the flag raised, or otherwise when m_46461_
     * holds and m_46471_ does not.
     */
    public static boolean InClearWeather(Level level) {
        return WeatherSoulStone.isWeatherSoulStoneSpecialAbilityActive(level) ||
                (level.m_46461_() && !level.m_46471_());
    }

}
