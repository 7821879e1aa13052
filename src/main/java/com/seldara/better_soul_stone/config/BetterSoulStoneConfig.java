/*
 * Declares the mod's user options as annotated static fields that AutomaticConfigContainer turns
 * into config entries. Each initializer becomes the entry's default, and sync overwrites the field
 * once the config loads. All five fields are of COMMON type and are spread over three categories.
 */
package com.seldara.better_soul_stone.config;

import com.seldara.better_soul_stone.annotation.AutoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields here must stay static, because the container reads and writes them with a null instance.
 */
public class BetterSoulStoneConfig {

    /**
     * A String default takes the text branch of buildSpec, so the entry holds this key string.
     */
    @AutoConfig(type= AutoConfig.ConfigType.COMMON,
            category="GeneralSettings",
            comment="""
                    [CN] 拥魂生物头衔文本的语言键(Translation Key)或直接文本。
                    [EN] The translation key or direct text for the soul holder entities.
                    """,
            name="awakenedTitleKey")
    public static String awakenedTitleKey = "tooltip.better_soul_stone.awakened_title";


    /**
     * The boolean default is boxed to Boolean, so it becomes a plain true/false entry.
     */
    @AutoConfig(type= AutoConfig.ConfigType.COMMON,
            category="GeneralSettings",
            comment="""
                    [CN] 是否显示拥有魂石的生物/玩家头顶的觉醒标题。
                    [EN] Whether to show the awakened title above the head of entities/players holding soul stones.
                    """,
            name="showAwakenedTitle")
    public static boolean showAwakenedTitle = true;

    /**
     * The empty default list goes through defineList with no element check. It shares its category
     * with showAttributeTooltip, so the two land in one section even though they are declared
     * apart.
     */
    @AutoConfig(type = AutoConfig.ConfigType.COMMON,
            category = "AttributesSoulStone",
            comment = """
                    [CN] 属性黑名单。在此列表中的属性不会被属性之魂强化。
                    [EN] Attribute Blacklist. Attributes in this list will not be enhanced by the Abilities Soul Stone.

                    Example: ["minecraft:generic.movement_speed", "forge:entity_gravity"]
                    """,
            name = "attributeBlacklist")
    public static List<String> attributeBlacklist = new ArrayList<>();

    // Destruction Soul Stone Section
    @AutoConfig(type = AutoConfig.ConfigType.COMMON,
            category = "DestructionSoulStone",
            comment = """
                    [CN] 真实毁灭模式：毁灭之魂现在会摧毁所有低级饰品，而非低级魂石。
                    [EN] True Destruction Mode: The Destruction Soul Stone will now destroy all low-tier curios instead of just low-tier soul stones.
                    """,
            name = "trueDestructionMode")
    public static boolean trueDestructionMode = false;

    // Attributes Soul Stone Section
    @AutoConfig(type = AutoConfig.ConfigType.COMMON,
            category = "AttributesSoulStone",
            comment = """
                    [CN] 是否显示属性之魂的详细属性加成数值。
                    [EN] Whether to show the detailed attribute bonus values of the Attributes Soul Stone.
                    """,
            name = "showAttributeTooltip")
    public static boolean showAttributeTooltip = false;

}
