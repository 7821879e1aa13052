/*
 * Test options covering every config type the container handles, with two fields each for SERVER,
 * COMMON and CLIENT, and defaults of boolean, double, int and list type. Most entries omit name,
 * so their keys are the field names. The int field's 0.0 to 10.0 bounds are cast to the int range
 * 0 to 10.
 */
package com.seldara.better_soul_stone.config;

import com.seldara.better_soul_stone.annotation.AutoConfig;

import java.util.ArrayList;
import java.util.List;

public class BetterSoulStoneTestConfig {

    // --- 1. 服务端: 测试项 ---

    @AutoConfig(
            type = AutoConfig.ConfigType.SERVER,
            category = "test_mechanics",
            comment = "测试：是否开启灵魂石的禁忌实验功能",
            name = "enableForbiddenExperiments"
    )
    public static boolean enableForbiddenExperiments = false;

    /**
     * The double default goes through defineInRange with bounds 1.0 to 100.0. The entry appears
     * under test_values in the server file.
     */
    @AutoConfig(
            type = AutoConfig.ConfigType.SERVER,
            category = "test_values",
            comment = "测试：实验性伤害加成倍率",
            min = 1.0,
            max = 100.0
    )
    public static double experimentalDamageMultiplier = 1.5;


    // --- 2. 通用/公用: 掉落与游戏性 ---

    // 测试 int 类型
    @AutoConfig(
            type = AutoConfig.ConfigType.COMMON,
            category = "general_settings",
            comment = "测试：普通物品掉落倍率",
            min = 0.0,
            max = 10.0
    )
    public static int itemDropRate = 1;

    // 测试 List 类型: 全局配置的封禁/破坏方块列表
    @AutoConfig(
            type = AutoConfig.ConfigType.COMMON,
            category = "blacklists",
            comment = "测试：全局方块破坏黑名单"
    )
    public static List<String> globalBlockBlacklist = new ArrayList<>(
            List.of("minecraft:bedrock", "minecraft:barrier")
    );

    // --- 3. 客户端: 视觉效果 ---

    // 测试 boolean/double 类型: 客户端渲染开关
    @AutoConfig(
            type = AutoConfig.ConfigType.CLIENT,
            category = "visual_effects",
            comment = "测试：是否开启调试模式下的粒子外框"
    )
    public static boolean showDebugParticles = true;

    /**
     * The default of 0.5 must fall within 0.0 to 1.0. It shares visual_effects with
     * showDebugParticles, so both sit in one section of the client file.
     */
    @AutoConfig(
            type = AutoConfig.ConfigType.CLIENT,
            category = "visual_effects",
            comment = "测试：粒子渲染密度",
            min = 0.0,
            max = 1.0
    )
    public static double particleDensity = 0.5;
}
