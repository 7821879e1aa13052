/*
 * Checks that a value written to the common config file before startup reaches
 * BetterSoulStoneConfig and changes how the attributes stone behaves. The host starts in a fresh
 * folder whose TOML turns showAttributeTooltip on, the reverse of the default StartTest expects.
 */
package com.seldara.better_soul_stone;

import host.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;

import static com.seldara.better_soul_stone.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class ConfigFileTest {
    static final ExampleHost HOST = startWith("[AttributesSoulStone]\nshowAttributeTooltip = true\n");

    /**
     * The TOML is written under config/bettersoulstone before startIn runs, so the file is already
     * there when the host first loads the mod.
     */
    static ExampleHost startWith(String toml) {
        try {
            Path dir = Files.createTempDirectory("bss-run");
            Files.createDirectories(dir.resolve("config/bettersoulstone"));
            Files.writeString(dir.resolve("config/bettersoulstone/better_soul_stone-common.toml"), toml);
            return startIn(dir);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    void aValueFromTheFileReachesTheConfigAndTheAttributesStoneShowsItsModifiers() {
        assertTrue(com.seldara.better_soul_stone.config.BetterSoulStoneConfig.showAttributeTooltip);

        wear(HOST.player, "attributes_soul_stone");

        // A modifier of exactly 65535.0 shows the stone applied its modifiers. Bit 2 of the worn
        // stack's HideFlags must then be clear, since the test name expects the modifiers shown.
        assertTrue(HOST.player.m_21051_(Attributes.f_22284_).m_22122_().stream().anyMatch(m -> m.m_22218_() == 65535.0));
        var stack = top.theillusivec4.curios.api.CuriosApi.getCuriosInventory(HOST.player).resolve().orElseThrow()
                .findFirstCurio(s -> s.m_150930_(item("attributes_soul_stone"))).orElseThrow().stack();
        assertEquals(0, stack.m_41784_().m_128451_("HideFlags") & 2);
    }
}
