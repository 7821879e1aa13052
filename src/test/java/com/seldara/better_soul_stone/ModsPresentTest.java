package com.seldara.better_soul_stone;

import host.ExampleHost;

import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import static com.seldara.better_soul_stone.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class ModsPresentTest {
    static final ExampleHost HOST = start("goety", "revelationfix");

    @Test
    void stonesOfLoadedModsAreRegistered() {
        assertNotEquals(Items.f_41852_, item("tang_san_soul_stone"));
        assertNotEquals(Items.f_41852_, item("apollyon_soul_stone"));
    }
}
