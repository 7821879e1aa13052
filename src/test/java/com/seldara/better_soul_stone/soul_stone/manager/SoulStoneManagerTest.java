/*
 * Checks how SoulStoneManager gathers active logics from the stones a player wears, including the
 * stones that bundles contain. It also covers how toggling a stone off and on runs its unequip and
 * equip effects, and how pickup of a stone whose soul is already active is refused. The last test
 * merges fortune and looting levels. Each test makes its own player on the shared host, except the
 * toggle-screen test, which uses the host's player.
 */
package com.seldara.better_soul_stone.soul_stone.manager;

import com.seldara.better_soul_stone.TestHost;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.network.BetterSoulStoneSyncing;
import com.seldara.better_soul_stone.network.packet.SetSoulStoneTogglePacket;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneLootLevelProvider;
import host.ExampleHost;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

import org.junit.jupiter.api.Test;

import static com.seldara.better_soul_stone.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class SoulStoneManagerTest {
    static final ExampleHost HOST = TestHost.start();

    /**
     * Casts each logic's item to BaseSoulStone and collects the ids into a set, so duplicate ids
     * collapse into one entry.
     */
    private static Set<String> activeIds(ServerPlayer player) {
        return SoulStoneManager.getLogics(player, Object.class).stream()
                .map(logic -> ((BaseSoulStone) logic.logicItem()).getSoulStoneId()).collect(Collectors.toSet());
    }

    @Test
    void wornStonesGiveTheirOwnAndTheirBundledLogicsButCarriedOnesNothing() {
        ServerPlayer player = newPlayer(HOST, "Wearer");
        // A stone that is only carried in the inventory adds no logic.
        player.m_150109_().m_36054_(stack("axe_soul_stone"));
        assertEquals(Set.of(), activeIds(player));

        wear(player, "weather_soul_stone", "creation_soul_stone");

        // The weather stone adds itself plus three weather stones, and the creation stone adds
        // itself plus fifteen more. That makes 19 ids in all.
        assertEquals(Set.of("weather_soul_stone", "rain_soul_stone", "clear_soul_stone", "thunder_soul_stone",
                "creation_soul_stone", "brewing_soul_stone", "enchant_soul_stone", "forge_soul_stone", "recipe_soul_stone",
                "smelting_soul_stone", "stonecutter_soul_stone", "fuel_soul_stone", "furnace_soul_stone", "ingots_soul_stone",
                "campfire_soul_stone", "lapis_soul_stone", "emerald_soul_stone", "redstone_soul_stone", "debris_soul_stone"), activeIds(player));
    }

    @Test
    void aBundleIdWithoutAnItemAddsNothingAndEachLogicComesWithTheWornStack() {
        ServerPlayer player = newPlayer(HOST, "Tester");
        wear(player, "test_ex_soul_stone");

        var logics = SoulStoneManager.getLogics(player, Object.class);

        // The stone gives 6 logics, and any bundled id with no item behind it adds none. Every
        // logic refers back to the worn test_ex stack.
        assertEquals(6, logics.size());
        assertTrue(logics.stream().allMatch(l -> l.slotResult().stack().m_150930_(item("test_ex_soul_stone"))));
    }

    @Test
    void switchingAStoneOffAndOnRunsItsUnequipAndEquip() {
        ServerPlayer player = newPlayer(HOST, "Op");
        wear(player, "permission_soul_stone");
        assertTrue(HOST.server.m_6846_().m_11303_(player.m_36316_()));

        // Switching a stone off runs its unequip effect and drops its logic from the active set.
        SoulStoneToggleManager.setEnabled(player, "permission_soul_stone", false);
        assertFalse(HOST.server.m_6846_().m_11303_(player.m_36316_()));
        assertFalse(activeIds(player).contains("permission_soul_stone"));

        SoulStoneToggleManager.setEnabled(player, "permission_soul_stone", true);
        assertTrue(HOST.server.m_6846_().m_11303_(player.m_36316_()));

        // An unknown id leaves no disabled-list key in persistent data.
        SoulStoneToggleManager.setEnabled(player, "no_such_soul_stone", false);
        assertFalse(player.getPersistentData().m_128441_("better_soul_stone.DisabledSoulStones"));
    }

    @Test
    void aBundleGivesTheModifiersOfItsStonesUntilItIsTakenOff() {
        ServerPlayer player = newPlayer(HOST, "Wearer");
        wear(player, "player_soul_stone");
        ServerPlayer fighter = newPlayer(HOST, "Fighter");
        wear(fighter, "weapon_soul_stone");
        // The bundle passes on a modifier from one of its stones, so this attribute reads 1024.0.
        assertEquals(1024.0, player.m_21133_(Attributes.f_22276_));
        assertEquals(4.0, fighter.m_21133_(Attributes.f_22281_));

        unwearAll(player);
        // Taking every stone off returns the attribute to 20.0.
        assertEquals(20.0, player.m_21133_(Attributes.f_22276_));
    }

    @Test
    void aSwitchFromTheToggleScreenTakesAStonesModifiersAwayAndGivesThemBack() {
        wear(HOST.player, "armor_soul_stone");
        // The switch goes through the network packet and the server handler, just as the toggle
        // screen sends it.
        BetterSoulStoneSyncing.CHANNEL.sendToServer(new SetSoulStoneTogglePacket("armor_soul_stone", false));
        assertEquals(0.0, HOST.player.m_21133_(Attributes.f_22284_));

        BetterSoulStoneSyncing.CHANNEL.sendToServer(new SetSoulStoneTogglePacket("armor_soul_stone", true));
        assertEquals(3.0, HOST.player.m_21133_(Attributes.f_22284_));

        unwearAll(HOST.player);
        // Taking the stone off while it is switched on removes the 3.0 again.
        assertEquals(0.0, HOST.player.m_21133_(Attributes.f_22284_));
    }

    @Test
    void pickingUpAStoneWhoseSoulIsActiveIsRefused() {
        ServerPlayer player = newPlayer(HOST, "Picker");
        wear(player, "weather_soul_stone");
        // The rain stone's soul is already active through the worn weather stone, while the axe
        // stone's is not.
        ItemEntity rain = new ItemEntity(HOST.level, 0, 0, 0, stack("rain_soul_stone"));
        ItemEntity axe = new ItemEntity(HOST.level, 0, 0, 0, stack("axe_soul_stone"));
        HOST.level.m_7967_(rain);
        HOST.level.m_7967_(axe);

        // Posting the event returns true for the refused rain stone and false for the axe stone.
        assertTrue(MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, rain)));
        assertFalse(MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, axe)));

        // The refused rain item entity is removed anyway, while the axe entity stays. The player's
        // m_6103_ value reads 5.0 afterwards.
        assertTrue(rain.m_213877_());
        assertFalse(axe.m_213877_());
        assertEquals(5.0F, player.m_6103_());
    }

    @Test
    void aWornLapisStoneMergesFortuneAndLootingThree() {
        ServerPlayer player = newPlayer(HOST, "Miner");
        wear(player, "lapis_soul_stone");

        // The lambda gives 0 for any item that is not an ISoulStoneLootLevelProvider. Both merged
        // levels come to 3.
        assertEquals(3, SoulStoneManager.getMergedLevel(player, i -> i instanceof ISoulStoneLootLevelProvider p ? p.getFortuneLevel() : 0));
        assertEquals(3, SoulStoneManager.getMergedLevel(player, i -> i instanceof ISoulStoneLootLevelProvider p ? p.getLootingLevel() : 0));
    }
}
