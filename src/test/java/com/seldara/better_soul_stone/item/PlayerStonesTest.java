/*
 * Checks stones that act on the player and the world, on a host shared by the whole class. The
 * weather and memory stones react to a right-click while in the inventory, and the permission
 * stone grants operator status for as long as it is worn. Special abilities are reached through
 * ISoulStoneSpecialAbility.dispatch with a string key and a payload object, then read back from
 * that payload. The config blacklist and the static alt flag are set and then set back within
 * their tests.
 */
package com.seldara.better_soul_stone.item;

import com.seldara.better_soul_stone.TestHost;
import com.seldara.better_soul_stone.config.BetterSoulStoneConfig;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.AlwaysFlyingPayload;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.EnchantAbilityPayload;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.ISoulStoneSpecialAbility;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.IronGolemPayload;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.TradePayload;
import com.seldara.better_soul_stone.util.SoulStoneSpecialAbilityContext;
import host.ExampleHost;

import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

import org.junit.jupiter.api.Test;

import static com.seldara.better_soul_stone.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class PlayerStonesTest {
    static final ExampleHost HOST = TestHost.start();

    @Test
    void rightClickingTheWeatherStoneInTheInventoryCyclesTheWeather() {
        // The player wears no stones, so the weather stone works straight from the stack being
        // clicked.
        ServerPlayer player = wearerAt(HOST, 0);
        ItemStack weather = stack("weather_soul_stone");

        // The first click returns true and sets the first weather state. Each further click moves
        // the weather on, for three states in all.
        assertTrue(weather.m_150932_(ItemStack.f_41583_, null, ClickAction.SECONDARY, player, null));
        assertTrue(HOST.level.m_46471_() && !HOST.level.m_46470_());
        weather.m_150932_(ItemStack.f_41583_, null, ClickAction.SECONDARY, player, null);
        assertTrue(HOST.level.m_46470_());
        weather.m_150932_(ItemStack.f_41583_, null, ClickAction.SECONDARY, player, null);
        assertFalse(HOST.level.m_46471_());

        // Each of the three handled clicks sends one message to the player.
        assertEquals(3, player.receivedMessages.size());
        // When another item stack is passed as the first argument, the click returns false and the
        // weather is left alone.
        assertFalse(weather.m_150932_(new ItemStack(Items.f_42413_), null, ClickAction.SECONDARY, player, null));
    }

    @Test
    void rightClickingTheMemoryStoneOpensTheWikiInTheClientsLanguage() {
        ItemStack memory = stack("memory_soul_stone");
        // A click by the server-side player opens nothing, because the list checked below holds
        // only the one URI from the client click.
        memory.m_150932_(ItemStack.f_41583_, null, ClickAction.SECONDARY, HOST.player, null);
        // The client language is set before the client-side click, and the opened address follows
        // it.
        HOST.minecraft.f_91066_.f_92075_ = "ja_jp";
        memory.m_150932_(ItemStack.f_41583_, null, ClickAction.SECONDARY, HOST.clientPlayer, null);

        assertEquals(List.of("https://ja.minecraft.wiki/"), Util.OPENED_URIS);
    }

    @Test
    void permissionOpsWhileWornAndEgoStaysInTheHand() {
        ServerPlayer player = wearerAt(HOST, 10, "permission_soul_stone");
        assertTrue(HOST.server.m_6846_().m_11303_(player.m_36316_()));
        // Taking the stone off removes the status the stone granted.
        unwear(player, 0);
        assertFalse(HOST.server.m_6846_().m_11303_(player.m_36316_()));
        // Here the status is granted before the stone is worn, so taking the stone off afterwards
        // leaves it in place.
        HOST.server.m_6846_().m_5749_(player.m_36316_());
        wear(player, "permission_soul_stone");
        unwear(player, 0);
        assertTrue(HOST.server.m_6846_().m_11303_(player.m_36316_()));

        // The call returns null for the ego stone and the stone is still found in the inventory;
        // an ordinary item gets a non-null result.
        assertNull(player.m_36176_(stack("ego_soul_stone"), false));
        assertTrue(player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(item("ego_soul_stone"))));
        assertNotNull(player.m_36176_(new ItemStack(Items.f_42413_), false));
    }

    @Test
    void attributesBoostsAllButSpeedsGravityAndTheBlacklistAndHidesItsModifiers() {
        // The blacklist is read while the stone is being worn, which is why it can be cleared
        // again right after.
        BetterSoulStoneConfig.attributeBlacklist = List.of("minecraft:generic.armor");
        ServerPlayer player = wearerAt(HOST, 20, "attributes_soul_stone");
        BetterSoulStoneConfig.attributeBlacklist = List.of();

        // The stone raises this attribute to 1024.0. The blacklisted attribute stays at 0.0 and
        // speed keeps its 0.1 base.
        assertEquals(1024.0, player.m_21133_(Attributes.f_22286_));
        assertEquals(0.0, player.m_21133_(Attributes.f_22284_));
        assertEquals(0.1, player.m_21133_(Attributes.f_22279_), 1.0E-6);
        // Looks up the worn copy through the Curios inventory, because the flag is written on that
        // stack rather than on a fresh one.
        var worn = top.theillusivec4.curios.api.CuriosApi.getCuriosInventory(player).resolve().orElseThrow()
                .findFirstCurio(s -> s.m_150930_(item("attributes_soul_stone"))).orElseThrow().stack();
        // Masking with 2 checks that the bit with value 2 is set in HideFlags.
        assertEquals(2, worn.m_41783_().m_128451_("HideFlags") & 2);
    }

    @Test
    void theMixinsSpecialAbilitiesReachTheirStones() {
        ServerPlayer player = wearerAt(HOST, 30, "creation_soul_stone", "gamemode_soul_stone");
        SimpleContainer grid = new SimpleContainer(9);
        // The creation ability stores the given grid in the context. Clearing it afterwards keeps
        // later dispatches from seeing a stale container.
        ISoulStoneSpecialAbility.dispatch("check_creation_power", player, grid);
        assertSame(grid, SoulStoneSpecialAbilityContext.getCurrentContainer());
        SoulStoneSpecialAbilityContext.clear();

        EnchantAbilityPayload.CanReEnchantPayload canReEnchant = new EnchantAbilityPayload.CanReEnchantPayload();
        ISoulStoneSpecialAbility.dispatch("canReEnchant", player, canReEnchant);
        assertTrue(canReEnchant.canReEnchant());
        EnchantAbilityPayload.EnchantModifier modifier = new EnchantAbilityPayload.EnchantModifier();
        // Slot 0 with costs 5, 10 and 15. The ability marks the modifier handled and gives a final
        // result that passes the check.
        ISoulStoneSpecialAbility.dispatch("onEnchantAbility", player, new EnchantAbilityPayload(new ItemStack(Items.f_42383_), 0,
                new int[]{5, 10, 15}, HOST.level, BlockPos.f_121853_, modifier, (s, l) -> List.of()));
        assertTrue(modifier.isHandled() && modifier.getFinalResult().m_41793_());
        EnchantAbilityPayload.EnchantModifier bookModifier = new EnchantAbilityPayload.EnchantModifier();
        ISoulStoneSpecialAbility.dispatch("onEnchantAbility", player, new EnchantAbilityPayload(new ItemStack(Items.f_42517_), 0,
                new int[]{5, 10, 15}, HOST.level, BlockPos.f_121853_, bookModifier, (s, l) -> List.of()));
        // For this input the result is a different item, whose StoredEnchantments list of compound
        // tags (type 10) is not empty.
        assertTrue(bookModifier.getFinalResult().m_150930_(Items.f_42690_));
        assertFalse(bookModifier.getFinalResult().m_41783_().m_128437_("StoredEnchantments", 10).isEmpty());

        ISoulStoneSpecialAbility.dispatch("always_flying", player, new AlwaysFlyingPayload());
        // One dispatch sets both ability flags on the player.
        assertTrue(player.m_150110_().f_35935_ && player.m_150110_().f_35936_);

        MerchantOffers offers = new MerchantOffers();
        offers.add(new MerchantOffer(new ItemStack(Items.f_42616_), new ItemStack(Items.DIAMOND, 3)));
        ItemStack taken = new ItemStack(Items.DIAMOND, 3);
        // The trade of 3 taken diamonds puts a separate stack of 3 diamonds into the player's
        // inventory.
        ISoulStoneSpecialAbility.dispatch("onTrade", player, new TradePayload(offers.get(0), taken, () -> offers));
        assertTrue(player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(Items.DIAMOND) && s.m_41613_() == 3));

        IronGolem golem = spawn(HOST, IronGolem.TYPE, 31, 0, 0);
        wear(golem, "iron_golem_soul_stone");
        IronGolemPayload golemReach = new IronGolemPayload();
        ISoulStoneSpecialAbility.dispatch("iron_golem_reach", golem, golemReach);
        IronGolemPayload playerReach = new IronGolemPayload();
        ISoulStoneSpecialAbility.dispatch("iron_golem_reach", wearerAt(HOST, 32, "iron_golem_soul_stone"), playerReach);
        // The golem wearing the stone gets 4.0 extra range, while a player wearing the same stone
        // gets 0.0.
        assertEquals(4.0, golemReach.getAdditionalRange());
        assertEquals(0.0, playerReach.getAdditionalRange());
    }

    @Test
    void aFullInventoryDoublesTheTakenTradeStackInstead() {
        ServerPlayer player = wearerAt(HOST, 40, "emerald_soul_stone");
        // Fills all 36 main inventory slots with stacks of 64, so there is no room for an extra
        // stack.
        for (int i = 0; i < 36; i++) {
            player.m_150109_().m_6836_(i, new ItemStack(Items.f_42585_, 64));
        }
        ItemStack taken = new ItemStack(Items.DIAMOND, 3);
        MerchantOffer offer = new MerchantOffer(new ItemStack(Items.f_42616_), new ItemStack(Items.DIAMOND, 3));

        // MerchantOffers::new supplies a new offer list each time it is called.
        ISoulStoneSpecialAbility.dispatch("onTrade", player, new TradePayload(offer, taken, MerchantOffers::new));

        // With no room left, the taken stack itself goes from 3 to 6 instead.
        assertEquals(6, taken.m_41613_());
    }

    @Test
    void bundlesWithoutAbilitiesOfTheirOwnShowTheirLoreAndGiveTheirStones() {
        ServerPlayer player = wearerAt(HOST, 50, "player_soul_stone");
        // Wearing the player bundle alone yields 24 logics of type BaseSoulStone.
        assertEquals(24, SoulStoneManager.getLogics(player, BaseSoulStone.class).size());

        for (String id : new String[]{"null_soul_stone", "gameplay_soul_stone"}) {
            // Without alt held, the tooltip shows only the press-alt hint.
            assertTrue(stack(id).m_41651_(player, TooltipFlag.f_256752_).toString().contains("tooltip.better_soul_stone.press_alt"));
            Screen.altDown = true;
            // With the static alt flag set, the lore title for that id appears. The flag is
            // cleared again before the next id and before the next test.
            assertTrue(stack(id).m_41651_(player, TooltipFlag.f_256752_).toString().contains("supreme_lore_title." + id));
            Screen.altDown = false;
        }
    }
}
