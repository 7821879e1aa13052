/*
 * Checks the soul stones that react to player actions on the server: right clicks on blocks and
 * entities, hits, item use, block placing and breaking, pickups, crafting, eating, advancements
 * and taming, and the block in view. Each test gets a wearer from wearerAt, sets up blocks, items
 * or entities, then posts a Forge event or calls into the player or item directly. Results are
 * read from the world, the inventories, persistent data or whether the event was canceled. The
 * helpers post the two interaction events most tests need.
 */
package com.seldara.better_soul_stone.item;

import com.seldara.better_soul_stone.TestHost;
import com.seldara.better_soul_stone.util.BlockSoulStoneProtection;
import host.ExampleHost;

import java.util.UUID;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.AnimalTameEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.LevelEvent;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

import static com.seldara.better_soul_stone.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class InteractionStonesTest {
    static final ExampleHost HOST = TestHost.start();

    /**
     * The hit result targets the centre of the block on its top face, and the event is returned so
     * a test can check isCanceled afterwards.
     */
    private static PlayerInteractEvent.RightClickBlock rightClick(ServerPlayer player, BlockPos pos) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos,
                new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    private static boolean interact(ServerPlayer player, net.minecraft.world.entity.Entity target) {
        // The post result is true when a handler canceled the interaction.
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, target));
    }

    @Test
    void bondKissesAnotherPlayerBeforeTheWholeServerThenCoolsDown() {
        ServerPlayer player = wearerAt(HOST, 0, "bond_soul_stone");
        ServerPlayer other = wearerAt(HOST, 1);

        // The kiss cancels the normal interaction with the other player.
        assertTrue(interact(player, other));

        // The last message the other player received carries the kiss key.
        assertTrue(other.receivedMessages.get(other.receivedMessages.size() - 1).toString().contains("soul_of_bond.kiss"));
        assertTrue(player.m_36335_().m_41519_(item("bond_soul_stone")));
    }

    @Test
    void fuelFurnaceHoeAndVillagerStonesActOnRightClicks() {
        ServerPlayer player = wearerAt(HOST, 100, "fuel_soul_stone", "furnace_soul_stone", "hoe_soul_stone", "villager_soul_stone");
        BlockPos furnace = new BlockPos(100, 0, 5);
        HOST.level.setBlockAndUpdate(furnace, Blocks.f_50094_.m_49966_());
        rightClick(player, furnace);
        // Right-clicking the furnace with the fuel stone worn sets this field to 6000.
        assertEquals(6000, ((AbstractFurnaceBlockEntity) HOST.level.m_7702_(furnace)).f_58316_);

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.RAW_IRON, 16));
        // Sneaking is on only around the item use, so the later right clicks in this test are not
        // treated as sneaking.
        player.m_20260_(true);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
        player.m_20260_(false);
        // All 16 raw iron turn into one stack of 16 iron ingots.
        assertTrue(player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(Items.IRON_INGOT) && s.m_41613_() == 16));

        // A 5 by 5 square of one block is laid around x 110, z 0.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                HOST.level.setBlockAndUpdate(new BlockPos(110 + dx, 0, dz), Blocks.f_50440_.m_49966_());
            }
        }
        assertTrue(rightClick(player, new BlockPos(110, 0, 0)).isCanceled());
        // The corner block two steps out on both axes changes too, so one click converts the whole
        // 5 by 5 square.
        assertTrue(HOST.level.m_8055_(new BlockPos(112, 0, -2)).m_60713_(Blocks.f_50093_));

        Villager trader = spawn(HOST, Villager.TYPE, 101, 0, 0);
        trader.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42383_));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42616_, 2));
        assertTrue(interact(player, trader));
        assertTrue(trader.m_21205_().m_41619_());
        // The trade takes the villager's held item, costs one of the two held by the player, and
        // puts the traded item in the player's inventory.
        assertEquals(1, player.m_21205_().m_41613_());
        assertTrue(player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(Items.f_42383_)));
    }

    @Test
    void smeltingMarksItsTargetOnHitAndClearsTheMarkOnRightClick() {
        ServerPlayer player = wearerAt(HOST, 200, "smelting_soul_stone");
        Villager target = spawn(HOST, Villager.TYPE, 201, 0, 0);
        Villager seen = new Villager(Villager.TYPE, HOST.minecraft.f_91073_);
        // A client-side entity is put in under the target's id to show that the mark also reaches
        // the client copy.
        HOST.minecraft.f_91073_.m_104739_(target.m_19879_(), seen);

        damage(player, target, 1.0F);
        assertTrue(target.getPersistentData().m_128471_("is_amaterasu"));
        assertTrue(seen.getPersistentData().m_128471_("is_amaterasu"));
        // A hit marks the target in both copies and sets the value read here to 40; a right click
        // clears the mark and sets it back to 0.
        assertEquals(40, target.m_20094_());

        interact(player, target);
        assertFalse(target.getPersistentData().m_128471_("is_amaterasu"));
        assertEquals(0, target.m_20094_());
    }

    @Test
    void blockStoneBreaksAnyBlockAndItsPlacedBlocksResistNormalBreaks() {
        ServerPlayer player = wearerAt(HOST, 300, "block_soul_stone");
        BlockPos placed = new BlockPos(300, 0, 3);
        HOST.level.setBlockAndUpdate(placed, Blocks.f_50069_.m_49966_());
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(HOST.level, placed, Blocks.f_50069_.m_49966_(), Blocks.f_50016_.m_49966_(), player));

        // A break by a different player of a block the wearer placed is canceled.
        assertTrue(MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(HOST.level, placed, Blocks.f_50069_.m_49966_(), wearerAt(HOST, 301))));

        // The wearer's left click removes the block and lifts its protection.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, placed, Direction.UP));
        assertTrue(HOST.level.m_8055_(placed).m_60795_());
        assertFalse(BlockSoulStoneProtection.isProtected(HOST.level.m_46472_().m_135782_(), placed));

        BlockPos other = new BlockPos(300, 0, 4);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(HOST.level, other, Blocks.f_50069_.m_49966_(), Blocks.f_50016_.m_49966_(), player));
        // Unloading the level drops the protection of blocks placed before it.
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(HOST.level));
        assertFalse(BlockSoulStoneProtection.isProtected(HOST.level.m_46472_().m_135782_(), other));
    }

    @Test
    void destructionStripsAStruckEntityOfItsModifiersAndAllButWhitelistedCurios() {
        ServerPlayer player = wearerAt(HOST, 400, "destruction_soul_stone");
        Villager target = spawn(HOST, Villager.TYPE, 401, 0, 0);
        // The target wears three stones in slots 0 to 2; only the first is stripped by a hit, the
        // other two count as whitelisted.
        wear(target, "armor_soul_stone", "attributes_soul_stone", "creation_soul_stone");
        double speed = target.m_21133_(Attributes.f_22279_);
        // The added modifier must be gone after the hit, leaving the speed read before it.
        target.m_21051_(Attributes.f_22279_).m_22118_(new AttributeModifier(UUID.randomUUID(), "Potion", 1.0, AttributeModifier.Operation.ADDITION));

        player.m_5706_(target);

        var slots = CuriosApi.getCuriosInventory(target).resolve().orElseThrow().getStacksHandler("soul_stone_slot").orElseThrow().getStacks();
        assertTrue(slots.getStackInSlot(0).m_41619_());
        assertTrue(slots.getStackInSlot(1).m_150930_(item("attributes_soul_stone")));
        assertTrue(slots.getStackInSlot(2).m_150930_(item("creation_soul_stone")));
        assertEquals(speed, target.m_21133_(Attributes.f_22279_));
        // The kept attributes stone gives its own modifiers again (30 is the armor cap).
        assertEquals(30.0, target.m_21133_(Attributes.f_22284_));

        Villager used = spawn(HOST, Villager.TYPE, 402, 0, 0);
        wear(used, "blaze_soul_stone");
        // Using the stone on an entity clears every curio it wears, with no whitelist.
        item("destruction_soul_stone").m_6880_(stack("destruction_soul_stone"), player, used, InteractionHand.MAIN_HAND);
        assertTrue(CuriosApi.getCuriosInventory(used).resolve().orElseThrow().findCurios(st -> true).isEmpty());
    }

    @Test
    void lapisPopsAFortuneSurplusWhenItsWearerBreaksAnOre() {
        ServerPlayer player = wearerAt(HOST, 450, "lapis_soul_stone");
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
        BlockPos ore = new BlockPos(450, 0, 3);
        HOST.level.setBlockAndUpdate(ore, Blocks.f_50089_.m_49966_());

        // Twenty breaks give the surplus roll many chances; the test needs at least one diamond
        // among the drops.
        for (int i = 0; i < 20; i++) {
            MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(HOST.level, ore, HOST.level.m_8055_(ore), player));
        }

        assertTrue(HOST.level.m_45976_(ItemEntity.class, player.m_20191_().m_82400_(5)).stream().anyMatch(e -> e.m_32055_().m_150930_(Items.DIAMOND)));

        // With Fortune I alone a roll gives at most 2, so only the added bonus pops 2 or more at once.
        ServerPlayer fortunate = wearerAt(HOST, 470, "lapis_soul_stone");
        ItemStack pickaxe = new ItemStack(Items.IRON_PICKAXE);
        pickaxe.m_41663_(Enchantments.f_44987_, 1);
        fortunate.m_21008_(InteractionHand.MAIN_HAND, pickaxe);
        BlockPos richOre = new BlockPos(470, 0, 3);
        HOST.level.setBlockAndUpdate(richOre, Blocks.f_50089_.m_49966_());
        for (int i = 0; i < 20; i++) {
            MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(HOST.level, richOre, HOST.level.m_8055_(richOre), fortunate));
        }
        // A single drop of 2 or more shows the bonus was added.
        assertTrue(HOST.level.m_45976_(ItemEntity.class, fortunate.m_20191_().m_82400_(5)).stream().anyMatch(e -> e.m_32055_().m_41613_() >= 2));
    }

    @Test
    void overworldLivingStealsTheLootOfADyingTarget() {
        ServerPlayer player = wearerAt(HOST, 500, "overworld_living_soul_stone");
        Blaze dying = spawn(HOST, Blaze.TYPE, 501, 0, 0);
        // The blaze is left at 0 health so the wearer's attack finds a dying target whose loot
        // goes straight into the inventory.
        dying.m_21153_(0.0F);

        player.m_5706_(dying);

        assertTrue(player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(Items.f_42585_)));
    }

    @Test
    void copperForgeAndGoldOreStonesReactToPickupCraftingAndEating() {
        ServerPlayer player = wearerAt(HOST, 600, "copper_ore_soul_stone", "forge_soul_stone", "gold_ore_soul_stone");
        ItemEntity copper = new ItemEntity(HOST.level, 600, 0, 0, new ItemStack(Items.f_151051_));
        HOST.level.m_7967_(copper);
        MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, copper));
        // Picking up the copper item strikes exactly one lightning bolt within 2 blocks of the
        // wearer.
        assertTrue(HOST.level.m_45976_(LightningBolt.class, player.m_20191_().m_82400_(2)).size() == 1);

        ItemStack sword = new ItemStack(Items.f_42383_);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, sword, null));
        // Crafting adds two enchantments at level 1 to the crafted sword.
        assertEquals(1, EnchantmentHelper.m_44843_(Enchantments.f_44962_, sword));
        assertEquals(1, EnchantmentHelper.m_44843_(Enchantments.f_44952_, sword));

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42410_));
        player.m_6672_(InteractionHand.MAIN_HAND);
        // Thirty-two ticks let the eating finish, after which one effect has amplifier 1 and
        // another lasts 2400 ticks.
        tick(HOST, 32);
        assertEquals(1, player.m_21124_(MobEffects.f_19605_).m_19564_());
        assertEquals(2400, player.m_21124_(MobEffects.f_19617_).m_19557_());
    }

    @Test
    void curseAnswersAnAdvancementWithAHarmfulEffectAndRefusesTaming() {
        ServerPlayer player = wearerAt(HOST, 700, "curse_soul_stone");

        MinecraftForge.EVENT_BUS.post(new AdvancementEvent.AdvancementEarnEvent(player, new Advancement(new ResourceLocation("story/mine_stone"))));

        // Earning any advancement gives the wearer at least one harmful effect.
        assertTrue(player.m_21220_().stream().anyMatch(e -> e.m_19544_().m_19483_() == MobEffectCategory.HARMFUL));
        // Taming attempts by the wearer are canceled.
        assertTrue(MinecraftForge.EVENT_BUS.post(new AnimalTameEvent(spawn(HOST, Villager.TYPE, 701, 0, 0), player)));
    }

    @Test
    void lookingAtOresLichenOrALivingLetsTheHoverStonesAct() {
        ServerPlayer player = wearerAt(HOST, 800, "ingots_soul_stone", "diamond_ore_soul_stone", "ender_man_soul_stone");
        // The block sits in front of the wearer at eye height, where the hover stones check each
        // tick.
        BlockPos ore = new BlockPos(800, 1, 2);
        HOST.level.setBlockAndUpdate(ore, Blocks.f_49996_.m_49966_());
        tick(HOST, 1);
        assertTrue(HOST.level.m_8055_(ore).m_60713_(Blocks.f_50075_));

        HOST.level.setBlockAndUpdate(ore, Blocks.f_152475_.m_49966_());
        tick(HOST, 1);
        // A second kind of block placed at the same spot is converted after one more tick.
        assertTrue(HOST.level.m_8055_(ore).m_60713_(Blocks.f_50089_));

        HOST.level.setBlockAndUpdate(ore, Blocks.f_50016_.m_49966_());
        Villager stared = spawn(HOST, Villager.TYPE, 800, 0, 2);
        tick(HOST, 10);
        // The villager looked at for 10 ticks loses 3 of its 20 health.
        assertEquals(17.0F, stared.m_21223_());
    }
}
