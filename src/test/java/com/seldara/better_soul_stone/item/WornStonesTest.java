/*
 * Checks stones whose effects run while worn, while lying in the world, or on the death of a mob,
 * by ticking the shared level and then inspecting entities, blocks, attributes and Curios slots.
 * Each test works at its own x position. The dropped helper counts items around such an x, and the
 * worn helper reads a stack straight from the soul_stone_slot handler. Reading the worn stack that
 * way lets tests see tags and item changes on the worn copy itself.
 */
package com.seldara.better_soul_stone.item;

import com.seldara.better_soul_stone.TestHost;
import com.seldara.better_soul_stone.entity.FallingBlockEntity;
import com.seldara.better_soul_stone.register.SoulStoneEntityRegister;
import com.seldara.better_soul_stone.entity.projectile.FlyingSwordEntity;
import com.seldara.better_soul_stone.entity.projectile.SoulTearProjectileEntity;
import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneToggleManager;
import host.ExampleHost;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeMod;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

import static com.seldara.better_soul_stone.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class WornStonesTest {
    static final ExampleHost HOST = TestHost.start();

    /**
     * The box runs 10 blocks either side of x, from -5 to 5 in y and from -10 to 10 in z. Counts
     * from several item entities are summed.
     */
    private static int dropped(Item item, double x) {
        return HOST.level.m_45976_(ItemEntity.class, new AABB(x - 10, -5, -10, x + 10, 5, 10)).stream()
                .filter(e -> e.m_32055_().m_150930_(item)).mapToInt(e -> e.m_32055_().m_41613_()).sum();
    }

    private static ItemStack worn(ServerPlayer player, int slot) {
        // Throws if the player has no Curios inventory or no soul_stone_slot handler. The returned
        // stack is the one held in the slot.
        return CuriosApi.getCuriosInventory(player).resolve().orElseThrow().getStacksHandler("soul_stone_slot").orElseThrow().getStacks().getStackInSlot(slot);
    }

    @Test
    void blazeAndPiglinStonesSacrificeTheirKinNearby() {
        wearerAt(HOST, 0, "blaze_soul_stone", "piglin_soul_stone");
        // The blaze spawns 3 blocks east of the wearer and the piglin 3 blocks west.
        Blaze blaze = spawn(HOST, Blaze.TYPE, 3, 0, 0);
        Piglin piglin = spawn(HOST, Piglin.TYPE, -3, 0, 0);

        // Twenty ticks give the worn stones time to kill both mobs.
        tick(HOST, 20);

        assertFalse(blaze.m_6084_() || piglin.m_6084_());
        // Each kill leaves at least one item within the box around x 0.
        assertTrue(dropped(Items.f_42585_, 0) >= 1 && dropped(Items.f_42584_, 0) >= 1);
    }

    @Test
    void aDroppedPiglinStoneIsEmptiedUnderAVisualBoltAfterAHundredTicks() {
        ItemEntity dropped = new ItemEntity(HOST.level, 200, 0, 0, stack("piglin_soul_stone"));
        HOST.level.m_7967_(dropped);

        // The extra tick takes the count past the hundred-tick mark the test name refers to.
        tick(HOST, 101);

        assertTrue(dropped.m_32055_().m_41619_());
        // Only a visual-only bolt is accepted here.
        assertTrue(HOST.level.entities().stream().anyMatch(e -> e instanceof LightningBolt bolt && bolt.isVisualOnly()));
    }

    @Test
    void ghastRainsSoulTearsThatHurtAllButTheOwner() {
        ServerPlayer ghast = wearerAt(HOST, 300, "ghast_soul_stone");
        // The wearer hovers at y 20 above a 9 by 9 stone floor at y 9. The villager below stands
        // on that floor.
        ghast.m_6034_(300, 20, 0);
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                HOST.level.setBlockAndUpdate(new BlockPos(300 + dx, 9, dz), Blocks.f_50069_.m_49966_());
            }
        }
        Villager below = spawn(HOST, Villager.TYPE, 300.5, 10, 0.5);

        tick(HOST, 2);
        // After two ticks at least one tear exists in the box around the wearer.
        assertFalse(HOST.level.m_45976_(SoulTearProjectileEntity.class, new AABB(290, 0, -10, 310, 30, 10)).isEmpty());
        tick(HOST, 15);

        // After 15 more ticks the villager has lost at least 6 health, while the wearer keeps its
        // full 20.
        assertTrue(below.m_21223_() <= 14.0F);
        assertEquals(20.0F, ghast.m_21223_());
    }

    @Test
    void weaponStoneSummonsThreeSwordsThatStrikeAThreatAndLeaveWithTheStone() {
        ServerPlayer player = wearerAt(HOST, 400, "weapon_soul_stone");
        // Putting on the stone summons exactly three swords within 64 blocks of the wearer.
        List<FlyingSwordEntity> swords = HOST.level.m_45976_(FlyingSwordEntity.class, player.m_20191_().m_82400_(64));
        assertEquals(3, swords.size());

        Villager threat = spawn(HOST, Villager.TYPE, 403, 0, 0);
        // Makes the villager a threat by aiming it at the wearer, which gives the swords a target.
        threat.m_6710_(player);
        tick(HOST, 40);
        // Forty ticks of strikes take at least 8 of the villager's 20 health.
        assertTrue(threat.m_21223_() <= 12.0F);

        // The list was captured earlier, so the check below looks at the same three sword
        // entities.
        unwear(player, 0);
        assertTrue(swords.stream().allMatch(FlyingSwordEntity::m_213877_));
    }

    @Test
    void tridentSpeedsUpWhenWetAndDropsItWhenDry() {
        ServerPlayer player = wearerAt(HOST, 500, "trident_soul_stone");
        player.setInWater(true);
        tick(HOST, 1);
        // In water, speed goes from the 0.1 base to 0.12. The delta covers double rounding.
        assertEquals(0.12, player.m_21133_(Attributes.f_22279_), 1.0E-6);

        player.setInWater(false);
        tick(HOST, 1);
        // Out of water, speed drops back to 0.1 after one tick.
        assertEquals(0.1, player.m_21133_(Attributes.f_22279_), 1.0E-6);
    }

    @Test
    void stonecutterCutsTheBlockAboveARisingWearer() {
        ServerPlayer player = wearerAt(HOST, 600, "stonecutter_soul_stone");
        BlockPos above = new BlockPos(600, 2, 0);
        // The stone block sits two blocks above the wearer's level, in the path of its upward 0.4
        // motion.
        HOST.level.setBlockAndUpdate(above, Blocks.f_50069_.m_49966_());
        player.m_20334_(0, 0.4, 0);

        tick(HOST, 1);

        assertTrue(HOST.level.m_8055_(above).m_60713_(Blocks.f_50222_));
        // After the cut, the wearer's vertical motion is -0.2.
        assertEquals(-0.2, player.m_20184_().f_82480_);
    }

    @Test
    void redstonePowersTheComponentUnderfoot() {
        wearerAt(HOST, 700, "redstone_soul_stone");
        // The component sits one block below the wearer's feet.
        BlockPos below = new BlockPos(700, -1, 0);
        HOST.level.setBlockAndUpdate(below, Blocks.f_50088_.m_49966_());

        tick(HOST, 1);

        // The level property reads 15 after a single tick.
        assertEquals(15, HOST.level.m_8055_(below).m_61143_(BlockStateProperties.f_61426_));
    }

    @Test
    void unchargedStonesAwakenForAnotherPlayerAndAtAHundredKills() {
        ServerPlayer maker = newPlayer(HOST, "Maker");
        ItemStack bond = stack("uncharged_bond_soul_stone");
        // Calls the item's hook with Maker as the player, before the stack goes to a different
        // wearer.
        bond.m_41720_().m_7836_(bond, HOST.level, maker);
        ServerPlayer other = wearerAt(HOST, 800);
        CuriosApi.getCuriosInventory(other).resolve().orElseThrow().getStacksHandler("soul_stone_slot").orElseThrow().getStacks().setStackInSlot(0, bond);
        // Once another player wears it, one tick turns the stack into the bond stone. The tag
        // records the wearer's name, which is Wearer.
        tick(HOST, 1);
        assertTrue(worn(other, 0).m_150930_(item("bond_soul_stone")));
        assertEquals("Wearer", worn(other, 0).m_41783_().m_128461_("AwakenedByName"));

        ServerPlayer killer = wearerAt(HOST, 810, "uncharged_kill_soul_stone");
        // The count is preset to 99 on the worn stack, so the single kill below brings it to 100.
        worn(killer, 0).m_41784_().m_128405_("KillCount", 99);
        // A 100.0 hit from the killer kills the villager in one blow.
        spawn(HOST, Villager.TYPE, 811, 0, 0).m_6469_(killer.m_269291_().m_269075_(killer), 100.0F);
        assertTrue(worn(killer, 0).m_150930_(item("kill_soul_stone")));
    }

    @Test
    void curseTakesSlotsWeakensByLevelReversesKnockbackAndMakesHarmEndless() {
        ServerPlayer player = wearerAt(HOST, 900, "lapis_soul_stone", "axe_soul_stone", "armor_soul_stone", "spider_soul_stone");
        var slots = CuriosApi.getCuriosInventory(player).resolve().orElseThrow().getStacksHandler("soul_stone_slot").orElseThrow();
        // Putting the curse into slot 0 cuts the handler to 2 slots. The spider and armor stones
        // are dropped near x 900, one of each.
        slots.getStacks().setStackInSlot(0, stack("curse_soul_stone"));
        assertEquals(2, slots.getSlots());
        assertTrue(dropped(item("spider_soul_stone"), 900) == 1 && dropped(item("armor_soul_stone"), 900) == 1);

        player.f_36078_ = 10;
        tick(HOST, 20);
        // With the field set to 10, max health reads 16.0 after 20 ticks.
        assertEquals(16.0F, player.m_21233_(), 1.0E-4);

        // The attacker stands at x 902, east of the player at 900. The positive component shows
        // the player moving toward the attacker.
        damage(spawn(HOST, Villager.TYPE, 902, 0, 0), player, 1.0F);
        assertTrue(player.m_20184_().f_82479_ > 0);

        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100));
        // A harmful effect given for 100 ticks comes back with duration -1.
        assertEquals(-1, player.m_21124_(MobEffects.f_19614_).m_19557_());
        player.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 1));
        tick(HOST, 1);
        // The one-tick effect still runs out after a tick.
        assertNull(player.m_21124_(MobEffects.f_19602_));

        unwear(player, 0);
        // Taking the curse off gives back all 4 slots and removes every effect.
        assertEquals(4, slots.getSlots());
        assertTrue(player.m_21220_().isEmpty());
    }

    @Test
    void attributeStonesAddTheirModifiers() {
        ServerPlayer player = wearerAt(HOST, 1000, "armor_soul_stone", "axe_soul_stone", "spider_soul_stone", "iron_golem_soul_stone");
        // With these four stones, the expected attribute values are 3, 3, 4, 4, 7 and 8.5.
        assertEquals(3.0, player.m_21133_(Attributes.f_22284_));
        assertEquals(3.0, player.m_21133_(Attributes.f_22285_));
        assertEquals(4.0, player.m_21133_(Attributes.f_22281_));
        assertEquals(4.0, player.m_21133_(ForgeMod.STEP_HEIGHT_ADDITION.get()));
        assertEquals(7.0, player.m_21133_(ForgeMod.ENTITY_REACH.get()));
        assertEquals(8.5, player.m_21133_(ForgeMod.BLOCK_REACH.get()));

        ServerPlayer debris = wearerAt(HOST, 1002, "debris_soul_stone");
        assertEquals(8.0, debris.m_21133_(Attributes.f_22284_));
        assertEquals(8.0, debris.m_21133_(Attributes.f_22285_));

        // The three players use x 1000, 1001 and 1002, so each player's modifiers are checked
        // separately.
        ServerPlayer strong = wearerAt(HOST, 1001, "attributes_soul_stone");
        assertEquals(1024.0, strong.m_21133_(Attributes.f_22276_));
        assertEquals(0.1, strong.m_21133_(Attributes.f_22279_), 1.0E-6);
        // The HideFlags bit with value 2 is checked on the worn copy, read through worn.
        assertEquals(2, worn(strong, 0).m_41783_().m_128451_("HideFlags") & 2);
    }

    @Test
    void lootingGoesToTheKillersStonesAndKinDropTheirStone() {
        ServerPlayer killer = wearerAt(HOST, 1100, "lapis_soul_stone");
        spawn(HOST, Blaze.TYPE, 1101, 0, 0).m_6469_(killer.m_269291_().m_269075_(killer), 100.0F);
        // Looting from the killer's stone gives exactly 4 of this item from a single blaze.
        assertEquals(4, dropped(Items.f_42585_, 1100));

        spawn(HOST, Warden.TYPE, 1200, 0, 0).m_6074_();
        // A warden killed with no player involved still drops one warden stone.
        assertEquals(1, dropped(item("warden_soul_stone"), 1200));
    }

    @Test
    void aFallingBlockFallsAndIsGoneAfterItsTime() {
        // The block starts at y 50 with a time value of 20.
        FallingBlockEntity block = new FallingBlockEntity(SoulStoneEntityRegister.FALLING_BLOCK.get(), HOST.level, 1400, 50, 0, Blocks.f_50069_.m_49966_(), 20);
        HOST.level.m_7967_(block);

        tick(HOST, 2);
        // Two ticks are enough for the block to fall below 50 while still moving downward, and it
        // keeps its block state.
        assertTrue(block.m_20186_() < 50 && block.m_20184_().f_82480_ < 0);
        assertTrue(block.getBlockState().m_60713_(Blocks.f_50069_));

        // After 300 more ticks the entity has been removed.
        tick(HOST, 300);
        assertTrue(block.m_213877_());
    }

    @Test
    void aClonedPlayerKeepsItsSwitchedOffStones() {
        ServerPlayer player = wearerAt(HOST, 1300);
        SoulStoneToggleManager.setEnabled(player, "rain_soul_stone", false);

        // Respawning the player through the player list makes a new ServerPlayer, and the check
        // runs on that new instance.
        ServerPlayer respawned = HOST.server.m_6846_().m_11236_(player, false);

        assertTrue(SoulStoneToggleManager.isDisabled(respawned, "rain_soul_stone"));
    }
}
