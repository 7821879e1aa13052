/*
 * Blocks harmful effects on the wearer of the thunder soul stone during thunder. The thunder check
 * runs inside a WeatherPayload.dispatch callback and is read from a one-element array afterwards,
 * so it stays false unless the callback ran before dispatch returned.
 */
package com.seldara.better_soul_stone.item.minecraft.world.weather.thunder;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.item.minecraft.world.weather.WeatherSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneEffect;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.WeatherPayload;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

@SoulStoneItems(id = "thunder_soul_stone")
public class ThunderSoulStone extends BaseSoulStone implements ISoulStoneEffect {
    
    @Override
    public Event.Result checkApplicable(MobEffectEvent.Applicable event, LivingEntity wearer, MobEffectInstance effect, ItemStack stack) {
        boolean[] inThunderWeather = {false};
        WeatherPayload.dispatch(wearer,()->{
            inThunderWeather[0] = InThunderWeather(wearer.m_9236_());
        });
        // Denial needs all three conditions: server side, thunder, and a harmful category.
        // Beneficial or neutral effects, and any client-side call, get DEFAULT, which leaves the
        // normal decision in place.
        if (!wearer.m_9236_().f_46443_ && inThunderWeather[0] &&
                effect.m_19544_().m_19483_() == MobEffectCategory.HARMFUL) {
            return Event.Result.DENY;
        }
        return Event.Result.DEFAULT;
    }
    /**
     * Thunder counts when the weather ability is active, or when both level checks are true;
     * either level check alone is not enough.
     */
    public static boolean InThunderWeather(Level level) {
        return WeatherSoulStone.isWeatherSoulStoneSpecialAbilityActive(level) || (level.m_46470_() && level.m_46471_());
    }
}
