/*
 * Gives the rain soul stone a 1.5 damage multiplier and a forward-key dash, both only while rain
 * is present. Each caller runs the rain check inside a WeatherPayload.dispatch callback and reads
 * the answer from a one-element array afterwards.
 */
package com.seldara.better_soul_stone.item.minecraft.world.weather.rain;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.item.minecraft.world.weather.WeatherSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneDamage;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneDoubleClick;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.WeatherPayload;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

@SoulStoneItems(id = "rain_soul_stone")
public class RainSoulStone extends BaseSoulStone implements ISoulStoneDamage, ISoulStoneDoubleClick {

    @Override
    public float onMultiplierDamage(LivingHurtEvent event, LivingEntity attacker, LivingEntity target, DamageSource damageSource, float originalDamage, ItemStack stack) {
        // A one-element array is used because a lambda can only capture effectively final locals.
        // It starts false, so the bonus is given only if the callback ran before dispatch
        // returned.
        boolean[] inRainWeather = {false};
        WeatherPayload.dispatch(attacker, () -> {
            inRainWeather[0] = InRainWeather(attacker);
        });

        // Only the server side gets the bonus. For example, 10 original damage with the returned
        // 1.5 becomes 15, while the client always gets 1.0.
        if (!attacker.m_9236_().f_46443_ && inRainWeather[0]) {
            return 1.5F;
        }
        return 1.0F;
    }

    @Override
    public void onDoubleClick(ItemStack stack, Player player, String keyType) {
        boolean[] inRainWeather = {false};

        WeatherPayload.dispatch(player, () -> {
            inRainWeather[0] = InRainWeather(player);
        });

        // Rain is checked first, then the key. A double-click on any key other than forward does
        // nothing.
        if (!inRainWeather[0]) return;
        if (!"key.forward".equals(keyType)) return;

        // Dash along the look direction and start a riptide-style spin
        Vec3 lookVec = player.m_20154_();
        // The look vector is scaled by 3 with 0.1 added upward, so looking level along x, (1,0,0)
        // becomes (3, 0.1, 0).
        double speed = 3.0;
        player.m_20334_(
                lookVec.f_82479_ * speed,
                lookVec.f_82480_ * speed + 0.1,
                lookVec.f_82481_ * speed
        );
        player.f_19864_ = true;
        player.m_204079_(20);
    }


    /**
     * A null entity counts as not in rain. An active weather ability in the entity's level is
     * enough on its own.
     */
    public static boolean InRainWeather(LivingEntity entity) {
        return entity != null && (WeatherSoulStone.isWeatherSoulStoneSpecialAbilityActive(entity.m_9236_()) || entity.m_20070_());
    }

    public static boolean InRainWeather(Level level) {
        return WeatherSoulStone.isWeatherSoulStoneSpecialAbilityActive(level) || level.m_46471_();
    }
}
