/*
 * Supreme stone built from three parent stones, with two jobs. A right click on it in the
 * inventory cycles the server level's weather and reports the new state in the player's overlay.
 * As a special ability listening to the "weather" event, it runs a WeatherPayload callback while a
 * thread-local flag is raised. Weather checks made inside that callback, such as
 * ClearSoulStone.InClearWeather, then count their condition as met. The flag is read through
 * isWeatherSoulStoneSpecialAbilityActive, which also requires a non-null level whose f_46443_ flag
 * is unset.
 */
package com.seldara.better_soul_stone.item.minecraft.world.weather;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSupremeSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneInventoryClick;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.ISoulStoneSpecialAbility;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.WeatherPayload;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * 天气魂石，在背包中右键时轮换原版天气
 */
@SoulStoneItems(
        id = "weather_soul_stone",
        parentIds = {"rain_soul_stone", "clear_soul_stone", "thunder_soul_stone"}
)
public class WeatherSoulStone extends BaseSupremeSoulStone implements ISoulStoneInventoryClick, ISoulStoneSpecialAbility {

    // 在天气回调执行期间为 true，使天气判断视为条件已满足
    private static final ThreadLocal<Boolean> WEATHER_SOUL_STONE_SPECIAL_ABILITY_ACTIVE =
            ThreadLocal.withInitial(() -> false);

    @Override
    public void onInventoryRightClick(Player player, ItemStack stack) {
        Level level = player.m_9236_();
        if (level.f_46443_ || !(level instanceof ServerLevel serverLevel)) {
            return;
        }

        // 12000 ticks is ten minutes at 20 ticks per second, and the new weather is set to last
        // that long.
        int duration = 12000;
        String weatherName;

        // If m_46470_ holds, the duration goes in the first slot with both flags false (clear). If
        // only m_46471_ holds, it goes in the second slot with both flags true (thunderstorm).
        // Otherwise it goes in the second slot with only the first flag true (rain).
        if (serverLevel.m_46470_()) {
            serverLevel.m_8606_(duration, 0, false, false);
            weatherName = "§e晴天 (Clear)";
        } else if (serverLevel.m_46471_()) {
            serverLevel.m_8606_(0, duration, true, true);
            weatherName = "§d雷暴 (Thunderstorm)";
        } else {
            serverLevel.m_8606_(0, duration, true, false);
            weatherName = "§b大雨 (Rain)";
        }

        // The true argument shows the message as an overlay instead of a chat line.
        player.m_5661_(Component.m_237113_("天气已切换为: " + weatherName), true);
    }

    @Override
    public List<String> getTriggerEvents() {
        return List.of("weather");
    }

    @Override
    public void onSpecialTrigger(String eventId, Object payload, LivingEntity wearer, ItemStack stack) {
        if ("weather".equals(eventId) && payload instanceof WeatherPayload weatherPayload) {
            // The flag is raised only around the callback and lowered in finally, so an exception
            // thrown by the callback cannot leave it stuck true for later checks on this thread.
            WEATHER_SOUL_STONE_SPECIAL_ABILITY_ACTIVE.set(true);
            try {
                weatherPayload.callback().run();
            } finally {
                WEATHER_SOUL_STONE_SPECIAL_ABILITY_ACTIVE.set(false);
            }
        }
    }

    // Returns false for a null level, for a level with f_46443_ set, and on any thread outside a
    // callback run by onSpecialTrigger.
    public static boolean isWeatherSoulStoneSpecialAbilityActive(Level level) {
        return level != null
                && !level.f_46443_
                && WEATHER_SOUL_STONE_SPECIAL_ABILITY_ACTIVE.get();
    }

    @Override
    public String getSoulStoneType() {
        return "weather";
    }
}
