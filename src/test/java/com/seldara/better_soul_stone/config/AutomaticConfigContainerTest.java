/*
 * Checks that registering the config class adds a single common config whose spec, once loaded,
 * has its values copied into the static fields of BetterSoulStoneConfig when a Loading event
 * arrives. Each test registers a fresh container on one shared loading context. loadWithTooltipOn
 * fills an empty TOML config from the spec and then overrides one value. Only a Loading event for
 * this spec, after data has been accepted, may change the fields.
 */
package com.seldara.better_soul_stone.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class AutomaticConfigContainerTest {
    private static final String MODID = "better_soul_stone";
    private final FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(MODID);
    private ModConfig common;

    @BeforeEach
    void register() {
        // The field is reset before every registration so each test starts from false, and a true
        // afterwards can only come from the event being handled.
        BetterSoulStoneConfig.showAttributeTooltip = false;
        new AutomaticConfigContainer(MODID, BetterSoulStoneConfig.class).register(context.getModEventBus(), context);
        // The test reads only the first entry; the first test asserts that registration adds
        // exactly one.
        common = context.configs.get(0);
    }

    /**
     * correct fills the empty config with every key and comment the spec defines, the tooltip key
     * is then forced to true, and acceptConfig loads the result into the spec; the order matters
     * because correct would otherwise reset the override to its default.
     */
    private CommentedConfig loadWithTooltipOn() {
        CommentedConfig data = TomlFormat.newConfig();
        ((ForgeConfigSpec) common.getSpec()).correct(data);
        data.set("AttributesSoulStone.showAttributeTooltip", true);
        common.getSpec().acceptConfig(data);
        return data;
    }

    @Test
    void loadingTheCommonSpecCopiesItsValuesIntoTheFields() {
        assertEquals(1, context.configs.size());
        assertEquals(ModConfig.Type.COMMON, common.getType());
        // The file name carries a folder prefix, so a change to the naming scheme breaks this
        // assertion.
        assertEquals("bettersoulstone/better_soul_stone-common.toml", common.getFileName());
        CommentedConfig data = loadWithTooltipOn();
        assertTrue(data.contains("GeneralSettings.awakenedTitleKey") && data.contains("DestructionSoulStone.trueDestructionMode"));
        assertTrue(data.getComment("GeneralSettings.showAwakenedTitle").contains("awakened title"));

        // Posting the event is what copies the loaded values; before this line the field is still
        // false.
        context.getModEventBus().post(new ModConfigEvent.Loading(common));

        assertTrue(BetterSoulStoneConfig.showAttributeTooltip);
    }

    @Test
    void anEventForAnotherSpecChangesNothing() {
        loadWithTooltipOn();
        // The key name matches a field of the config class, so this shows that handling is tied to
        // the registered spec object and not to key names.
        ForgeConfigSpec other = new ForgeConfigSpec.Builder().define("showAttributeTooltip", true).next().build();
        other.acceptConfig(TomlFormat.newConfig());

        context.getModEventBus().post(new ModConfigEvent.Loading(new ModConfig(ModConfig.Type.COMMON, other, "other", "other.toml")));

        assertFalse(BetterSoulStoneConfig.showAttributeTooltip);
    }

    @Test
    void aSpecNotYetLoadedLeavesTheFieldsAsTheyWere() {
        // The field is set by hand to show that an event arriving before any data has been
        // accepted leaves it untouched instead of writing defaults over it.
        BetterSoulStoneConfig.showAttributeTooltip = true;

        context.getModEventBus().post(new ModConfigEvent.Loading(common));

        assertTrue(BetterSoulStoneConfig.showAttributeTooltip);
    }
}
