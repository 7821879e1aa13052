/*
 * Checks the defensive soul stones on the server side: damage cuts or refusals, returned arrows,
 * survival of lethal hits, explosions on death and effect upkeep. Each test gets a wearer from
 * wearerAt, spawns attackers or targets near it, and either calls damage with a fixed amount or
 * advances the host with tick. The amounts returned or the health left after a hit are then
 * compared with what each stone should allow. Every test passes its own first number to wearerAt,
 * so its entities are set apart from those of other tests.
 */
package com.seldara.better_soul_stone.item;

import com.seldara.better_soul_stone.TestHost;
import host.ExampleHost;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import static com.seldara.better_soul_stone.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class DefenseStonesTest {
    static final ExampleHost HOST = TestHost.start();

    @Test
    void shieldRefusesOneFrontalAttackPerCooldownButNotOneFromBehind() {
        ServerPlayer player = wearerAt(HOST, 0, "shield_soul_stone");
        Villager front = spawn(HOST, Villager.TYPE, 0, 0, 2);
        Villager behind = spawn(HOST, Villager.TYPE, 0, 0, -2);

        // The first frontal hit of 4 is refused entirely; the second, inside the cooldown, lands
        // in full.
        assertEquals(0.0F, damage(front, player, 4.0F));
        assertEquals(4.0F, damage(front, player, 4.0F));
        // A fresh wearer is used because the first one's cooldown is still running, so only the
        // attacker's position behind can explain the full 4.
        assertEquals(4.0F, damage(behind, wearerAt(HOST, 0, "shield_soul_stone"), 4.0F));
    }

    @Test
    void shieldSendsAFrontalArrowBackOwnedByTheWearer() {
        ServerPlayer player = wearerAt(HOST, 10, "shield_soul_stone");
        Arrow arrow = new Arrow(Arrow.TYPE, HOST.level);
        // The arrow starts 1.2 along z in front of the wearer and moves toward it along negative z
        // without gravity, so it reaches the wearer within one tick.
        arrow.m_6034_(10, 1, 1.2);
        arrow.m_20256_(new Vec3(0, 0, -1));
        arrow.m_20242_(true);
        HOST.level.m_7967_(arrow);

        tick(HOST, 1);

        assertEquals(20.0F, player.m_21223_());
        assertSame(player, arrow.m_19749_());
        // The arrow leaves faster than it came, with a positive z velocity above 1.9 against its
        // incoming -1.
        assertTrue(arrow.m_20184_().f_82481_ > 1.9);
    }

    @Test
    void shulkerCutsDamageToAFifthWhileStill() {
        ServerPlayer still = wearerAt(HOST, 20, "shulker_soul_stone");
        ServerPlayer moving = wearerAt(HOST, 22, "shulker_soul_stone");
        // Giving this wearer a velocity makes it count as moving, so it keeps the full damage.
        moving.m_20334_(0.2, 0, 0);
        Villager attacker = spawn(HOST, Villager.TYPE, 21, 0, 0);

        // 4.0 divided by five gives the expected 0.8.
        assertEquals(0.8F, damage(attacker, still, 4.0F), 1.0E-4);
        assertEquals(4.0F, damage(attacker, moving, 4.0F));
    }

    @Test
    void enderDragonQuartersDamageAndBlowsUpNearbyPhantomsAtAHighPrice() {
        ServerPlayer player = wearerAt(HOST, 30, "ender_dragon_soul_stone");
        // 8.0 damage reduced to a quarter gives 2.0.
        assertEquals(2.0F, damage(spawn(HOST, Villager.TYPE, 31, 0, 0), player, 8.0F));

        Phantom phantom = spawn(HOST, Phantom.TYPE, 30, 0, 12);
        // The phantom 12 blocks away is removed within 10 ticks, and the wearer dies in the
        // process.
        tick(HOST, 10);

        assertTrue(phantom.m_213877_());
        assertFalse(player.m_6084_());
    }

    @Test
    void witchResistsMagicAndSpeedsUpEating() {
        ServerPlayer player = wearerAt(HOST, 40, "witch_soul_stone");
        player.m_6469_(player.m_269291_().m_269425_(), 10.0F);
        // The first hit of 10 costs only 2 health, 20 down to 18.
        assertEquals(18.0F, player.m_21223_());
        // The field is cleared so the second hit lands at once, and it takes the full 10, leaving
        // 8.
        player.f_19802_ = 0;
        player.m_6469_(player.m_269291_().m_269264_(), 10.0F);
        assertEquals(8.0F, player.m_21223_());

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42410_));
        player.m_6672_(InteractionHand.MAIN_HAND);
        tick(HOST, 1);
        // After one tick of use the value reads 28, the shortened count the test name calls faster
        // eating.
        assertEquals(28, player.m_21212_());
    }

    @Test
    void phantomWarpsTheDyingWearerBackToItsOldestRecord() {
        ServerPlayer player = wearerAt(HOST, 50, "phantom_soul_stone");
        // Ten ticks let the stone record the position at x 50 before the wearer is moved away.
        tick(HOST, 10);
        player.m_6034_(60, 5, 0);

        player.m_6469_(player.m_269291_().m_269264_(), 100.0F);

        assertTrue(player.m_6084_());
        // A lethal hit of 100 leaves the wearer alive, back at its recorded x of 50, with at least
        // 6 health.
        assertEquals(50.0, player.m_20185_());
        assertTrue(player.m_21223_() >= 6.0F);
    }

    @Test
    void gamemodeFliesAndTurnsADeathIntoCreative() {
        ServerPlayer player = wearerAt(HOST, 70, "gamemode_soul_stone");
        tick(HOST, 1);
        assertTrue(player.m_150110_().f_35936_ && player.f_19794_);

        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100));
        // The effect is added first so the check for an empty effect list shows the death handler
        // clears it.
        player.m_6469_(player.m_269291_().m_269264_(), 100.0F);

        assertTrue(player.m_6084_());
        assertEquals(GameType.CREATIVE, player.gameMode());
        assertEquals(20.0F, player.m_21223_());
        assertTrue(player.m_21220_().isEmpty());
    }

    @Test
    void creeperKeepsSpeedUpAndExplodesOnDeath() {
        ServerPlayer player = wearerAt(HOST, 80, "creeper_soul_stone");
        Villager near = spawn(HOST, Villager.TYPE, 82, 0, 0);
        tick(HOST, 1);
        // After one tick the speed effect has amplifier 1.
        assertEquals(1, player.m_21124_(MobEffects.f_19596_).m_19564_());

        player.m_6469_(player.m_269291_().m_269264_(), 100.0F);

        // The villager two blocks away loses health from the explosion set off by the wearer's
        // death.
        assertTrue(near.m_21223_() < 20.0F);
    }

    @Test
    void brewingDoublesAndStrengthensBeneficialEffects() {
        ServerPlayer player = wearerAt(HOST, 90, "brewing_soul_stone");

        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 0));

        MobEffectInstance speed = player.m_21124_(MobEffects.f_19596_);
        // An effect added at amplifier 0 for 600 ticks comes out at amplifier 1 for 1200 ticks.
        assertEquals(1, speed.m_19564_());
        assertEquals(1200, speed.m_19557_());
    }

    @Test
    void campfireRegeneratesAndDebrisKeepsFireResistanceUp() {
        ServerPlayer player = wearerAt(HOST, 100, "campfire_soul_stone", "debris_soul_stone");

        tick(HOST, 40);

        assertTrue(player.m_21023_(MobEffects.f_19605_));
        // After 40 ticks regeneration is on and fire resistance still has more than 200 ticks
        // left.
        assertTrue(player.m_21124_(MobEffects.f_19607_).m_19557_() > 200);
    }
}
