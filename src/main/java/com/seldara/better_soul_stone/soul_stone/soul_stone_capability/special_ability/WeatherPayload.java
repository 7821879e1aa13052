/*
 * Describes a level's weather for the weather event and carries a callback for abilities to run.
 * The static dispatch reads the wearer's level through m_9236_ and builds the payload with of. It
 * then passes the payload to ISoulStoneSpecialAbility.dispatch under EVENT_ID.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public record WeatherPayload(
        Level level,
        WeatherType weatherType,
        boolean active,
        Runnable callback
) {
    public enum WeatherType {
        CLEAR, RAIN, THUNDER;

        /**
         * A null level gives CLEAR. THUNDER needs both m_46470_ and m_46471_ to be true, m_46471_
         * alone gives RAIN, and anything else gives CLEAR.
         */
        public static WeatherType from(Level level) {
            if (level == null)
                return CLEAR;

            if (level.m_46470_() && level.m_46471_())
                return THUNDER;

            return level.m_46471_() ? RAIN : CLEAR;
        }
    }

    public static final String EVENT_ID = "weather";

    public static WeatherPayload of(Level level, Runnable callback) {
        // from runs twice on the same level; active is true for RAIN or THUNDER and false for
        // CLEAR or a null level.
        return new WeatherPayload(level, WeatherType.from(level), WeatherType.from(level) != WeatherType.CLEAR, callback);
    }

    public boolean isClear() {
        return weatherType == WeatherType.CLEAR;
    }

    public boolean isRain() {
        return weatherType == WeatherType.RAIN;
    }

    public boolean isThunder() {
        return weatherType == WeatherType.THUNDER;
    }

    public boolean isServerSide() {
        // True only for a non-null level whose f_46443_ flag is false.
        return level != null && !level.f_46443_;
    }

    public ServerLevel serverLevelOrNull() {
        return level instanceof ServerLevel serverLevel ? serverLevel : null;
    }

    public static void dispatch(LivingEntity wearer, Runnable callback) {
        // A null wearer or callback sends no event, so handlers never receive a payload without a
        // callback.
        if (wearer == null || callback == null) {
            return;
        }
        ISoulStoneSpecialAbility.dispatch(EVENT_ID, wearer, WeatherPayload.of(wearer.m_9236_(), callback));
    }
}
