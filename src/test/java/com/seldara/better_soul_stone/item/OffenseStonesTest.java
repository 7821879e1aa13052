/*
 * Each test gives a player one or more soul stones on a single host that the whole class shares,
 * then checks the damage numbers, effects, drops and movement that follow. Damage checks go
 * through the TestHost damage helper with a fixed base amount, so a stone's effect shows as a
 * changed return value. Tests spawn their targets at separate x positions so that entities left in
 * the shared level by earlier tests stay apart. The two helpers fix the wearer's position and the
 * villager target's spawn row.
 */
package com.seldara.better_soul_stone.item;

import com.seldara.better_soul_stone.TestHost;
import com.seldara.better_soul_stone.item.minecraft.player.gameplay.adventure.weapon.CrossbowSoulStone;
import com.seldara.better_soul_stone.network.packet.SyncVolumePacket;
import host.ExampleHost;

import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import static com.seldara.better_soul_stone.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class OffenseStonesTest {
    /**
     * Static and started once, so the level, its entities and any static maps written by one test
     * stay in place for the tests that run after it.
     */
    static final ExampleHost HOST = TestHost.start();

    /**
     * Passes 0 as wearerAt's position argument, so every player made through this helper starts at
     * the same spot.
     */
    private static ServerPlayer wearer(String... ids) {
        return wearerAt(HOST, 0, ids);
    }

    /**
     * Sums the stack counts of all matching item entities in the target's box grown by 1 in each
     * direction, so two entities holding 1 item each count as 2.
     */
    private static int dropped(Item item, Entity near) {
        return HOST.level.m_45976_(ItemEntity.class, near.m_20191_().m_82400_(1)).stream()
                .filter(e -> e.m_32055_().m_150930_(item)).mapToInt(e -> e.m_32055_().m_41613_()).sum();
    }

    /**
     * The villager spawns at (x, 0, 3); callers give each target its own x.
     */
    private static Villager target(double x) {
        return spawn(HOST, Villager.TYPE, x, 0, 3);
    }

    @Test
    void piglinBruteGivesResistanceAndWithAnAxeHasteAndDoubleDamage() {
        ServerPlayer player = wearer("piglin_brute_soul_stone");
        // With no axe held, a 4.0 hit comes back unchanged.
        assertEquals(4.0F, damage(player, target(0), 4.0F));

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_AXE));
        // The 20 ticks let the stone's per-tick logic see the newly held axe before the effect and
        // damage checks.
        tick(HOST, 20);

        assertTrue(player.m_21023_(MobEffects.f_19606_) && player.m_21023_(MobEffects.f_19598_));
        // The same 4.0 base now comes back as 8.0, twice the base, because the axe is held.
        assertEquals(8.0F, damage(player, target(1), 4.0F));
    }

    @Test
    void caveSpiderAddsFivePercentAgainstPoisonedTargets() {
        ServerPlayer player = wearer("cave_spider_soul_stone");
        Villager poisoned = target(2);
        // The 100-tick effect is still running when the hit below lands.
        poisoned.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100));

        // 10.0 times 1.05 is 10.5. The delta absorbs float rounding in the multiplication.
        assertEquals(10.5F, damage(player, poisoned, 10.0F), 1.0E-4);
        // A target without the effect gets no bonus.
        assertEquals(10.0F, damage(player, target(3), 10.0F));
    }

    @Test
    void hoglinPushesAndSlowsButLeavesTheDamage() {
        ServerPlayer player = wearer("hoglin_soul_stone");
        Villager villager = target(4);

        // The push and slowdown show only in the effect and velocity checks below; the damage
        // value itself is not changed.
        assertEquals(4.0F, damage(player, villager, 4.0F));
        assertEquals(2, villager.m_21124_(MobEffects.f_19597_).m_19564_());
        assertTrue(villager.m_20184_().f_82480_ > 0.2);
    }

    @Test
    void wardenAddsTheMeanOfBothVolumes() {
        ServerPlayer player = wearer("warden_soul_stone");
        // The map is keyed by the player's UUID, so the stone reads this 10.0 for this player
        // only.
        SyncVolumePacket.VOLUMES.put(player.m_20148_(), 10.0F);

        // The expected 9.0 is the base 4.0 plus 5.0 added from the volumes, one of which is the
        // 10.0 stored above.
        assertEquals(9.0F, damage(player, target(5), 4.0F));
    }

    @Test
    void crossbowBoostsOnlyTheFirstHitAfterAMainHandChange() {
        ServerPlayer player = wearer("crossbow_soul_stone");
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42383_));
        // A single tick is enough for the stone to register the main-hand change.
        tick(HOST, 1);

        // The first hit after the change is 4.0 times 1.5, which is 6.0.
        assertEquals(6.0F, damage(player, target(6), 4.0F));
        // The second hit gets no boost, because the boost was used up by the first.
        assertEquals(4.0F, damage(player, target(7), 4.0F));
        // Called directly with null context and ItemStack.f_41583_, the multiplier handler returns
        // 1.0, which leaves damage as it is.
        assertEquals(1.0F, ((CrossbowSoulStone) item("crossbow_soul_stone")).onMultiplierDamage(null, null, null, null, 4.0F, ItemStack.f_41583_));
    }

    @Test
    void bowDoublesAHeadshot() {
        ServerPlayer player = wearer("bow_soul_stone");
        Villager head = target(8);
        Villager body = target(10);
        // Both arrows start one block before their villager and fly along z toward it. The height,
        // 1.8 for head and 0.5 for body, is the only difference between the two shots.
        for (Villager v : new Villager[]{head, body}) {
            Arrow arrow = new Arrow(Arrow.TYPE, HOST.level);
            arrow.m_5602_(player);
            arrow.m_6034_(v.m_20185_(), v == head ? 1.8 : 0.5, v.m_20189_() - 1.0);
            arrow.m_20256_(new net.minecraft.world.phys.Vec3(0, 0, 1.0));
            arrow.m_20242_(true);
            HOST.level.m_7967_(arrow);
        }
        // Two ticks let both arrows reach their targets.
        tick(HOST, 2);

        // Both villagers start at 20 health. The head shot takes 4.0, double the 2.0 the body shot
        // takes.
        assertEquals(4.0F, 20.0F - head.m_21223_());
        assertEquals(2.0F, 20.0F - body.m_21223_());
    }

    @Test
    void weatherStonesMultiplyOnlyWithTheWeatherStoneWorn() {
        // With the weather stone worn, 4.0 becomes 9.0, a factor of 2.25. The delta covers float
        // rounding.
        assertEquals(9.0F, damage(wearer("weather_soul_stone"), target(12), 4.0F), 1.0E-4);
        // Wearing only the clear and rain stones gives no multiplier.
        assertEquals(4.0F, damage(wearer("clear_soul_stone", "rain_soul_stone"), target(13), 4.0F));
    }

    @Test
    void clearWeatherClearsLingeringCloudsAroundTheWeatherStoneWearer() {
        // The wearer stands at x 50 and the cloud spawns 3 blocks away at x 53.
        wearerAt(HOST, 50, "weather_soul_stone");
        AreaEffectCloud cloud = spawn(HOST, AreaEffectCloud.TYPE, 53, 0, 0);

        // Four ticks let the wearer's per-tick logic run and remove the cloud.
        tick(HOST, 4);

        assertTrue(cloud.m_213877_());
    }

    @Test
    void oreStonesMakeHitWitherSkeletonsDropCoalAndVillagersEmeralds() {
        ServerPlayer player = wearer("coal_ore_soul_stone", "emerald_ore_soul_stone");
        WitherSkeleton skeleton = spawn(HOST, WitherSkeleton.TYPE, 60, 0, 0);
        Villager villager = spawn(HOST, Villager.TYPE, 64, 0, 0);

        // A 1.0 hit is enough to trigger each drop.
        damage(player, skeleton, 1.0F);
        damage(player, villager, 1.0F);

        // The drop count varies, so either 1 or 2 is accepted.
        assertTrue(Set.of(1, 2).contains(dropped(Items.f_42413_, skeleton)));
        assertTrue(Set.of(1, 2).contains(dropped(Items.f_42616_, villager)));
    }

    @Test
    void thunderDeniesHarmfulEffectsToTheWeatherStoneWearer() {
        ServerPlayer player = wearer("weather_soul_stone");

        // The first effect is refused on the wearer and the second one is kept, as the two checks
        // below show.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100));

        assertFalse(player.m_21023_(MobEffects.f_19614_));
        assertTrue(player.m_21023_(MobEffects.f_19596_));
    }

    @Test
    void slimeStompsWhatItLandsOn() {
        ServerPlayer player = wearer("slime_soul_stone");
        Villager below = spawn(HOST, Villager.TYPE, 20, 0, 20);
        // The player starts 1.5 above the villager and moves downward at -0.5, with the field set
        // to 3.0.
        player.m_6034_(20, 1.5, 20);
        player.m_20334_(0, -0.5, 0);
        player.f_19789_ = 3.0F;

        tick(HOST, 1);

        // After one tick the villager has lost 5 of its 20 health. The player's -0.5 comes back as
        // 0.5, and the 3.0 field is reset to 0.0.
        assertEquals(15.0F, below.m_21223_());
        assertEquals(0.5, player.m_20184_().f_82480_);
        assertEquals(0.0F, player.f_19789_);
    }

    @Test
    void magmaCubeSetsTouchingEntitiesOnFire() {
        ServerPlayer player = wearer("magma_cube_soul_stone");
        player.m_6034_(30, 0, 30);
        // The villager spawns half a block from the wearer, close enough to count as touching.
        Villager touching = spawn(HOST, Villager.TYPE, 30.5, 0, 30);

        tick(HOST, 10);

        // After ten ticks the villager's counter is above 90.
        assertTrue(touching.m_20094_() > 90);
    }

    @Test
    void theStoneSwordSweepsTheFrontAndKillsItsHurtHolder() {
        ServerPlayer player = newPlayer(HOST, "Sweeper");
        player.m_6034_(40, 0, 40);
        player.m_21008_(InteractionHand.MAIN_HAND, stack("player_7_stone_sword"));
        // The 13 ticks run while the sword is already held and before any villager exists.
        tick(HOST, 13);
        Villager front = spawn(HOST, Villager.TYPE, 40, 0, 42);
        Villager beside = spawn(HOST, Villager.TYPE, 41, 0, 42);

        // A single use of the held item kills both the villager directly in front and the one a
        // block to the side.
        player.m_21205_().m_41720_().m_7203_(HOST.level, player, InteractionHand.MAIN_HAND);
        assertFalse(front.m_6084_());
        assertFalse(beside.m_6084_());

        // A 1.0 hit on the holder after the use brings its health to 0.0.
        damage(front, player, 1.0F);
        assertEquals(0.0F, player.m_21223_());
    }
}
