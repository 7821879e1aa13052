/*
 * Runs against a host started with no extra mods and checks what the first start leaves behind.
 * That covers the registered content, the creative tab and the written config, then the starter
 * kit, golem goals and the stop time effect. It also covers the data-generated recipes and a
 * warden drop. All tests share one host and its Dev player, and entities are spread along x so
 * area searches stay apart.
 */
package com.seldara.better_soul_stone;

import com.seldara.better_soul_stone.effect.EffectRegister;
import com.seldara.better_soul_stone.event.GolemAIEventHandler;
import com.seldara.better_soul_stone.register.SoulStoneRegistry;
import host.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.seldara.better_soul_stone.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class StartTest {
    static final ExampleHost HOST = start();

    /**
     * Keeps only ids in the mod's namespace and strips the namespace, so registries compare with
     * plain stone paths.
     */
    private static Set<String> ids(List<ResourceLocation> keys) {
        return keys.stream().filter(k -> k.m_135827_().equals("better_soul_stone")).map(ResourceLocation::m_135815_).collect(Collectors.toSet());
    }

    @Test
    void theStartRegistersTheModsContent() {
        Set<String> items = ids(ForgeRegistries.ITEMS.getEntries().stream().map(e -> e.getKey().location()).toList());
        // The two mod-dependent stones are removed from the list, leaving 69. They must also be
        // absent from the item registry, since this host loads neither extra mod.
        Set<String> stones = SoulStoneRegistry.getAllSoulStoneIds().stream().filter(id -> !id.equals("tang_san_soul_stone") && !id.equals("apollyon_soul_stone"))
                .collect(Collectors.toSet());
        assertEquals(69, stones.size());
        assertTrue(items.containsAll(stones));
        assertTrue(items.containsAll(Set.of("player_7_stone_sword", "soul_stone_ore", "nether_soul_stone_ore", "end_soul_stone_ore")));
        assertFalse(items.contains("tang_san_soul_stone") || items.contains("apollyon_soul_stone"));
        // Exact set equality, so any extra block, entity type or effect under the mod's namespace
        // fails the test.
        assertEquals(Set.of("soul_stone_ore", "nether_soul_stone_ore", "end_soul_stone_ore"),
                ids(ForgeRegistries.BLOCKS.getEntries().stream().map(e -> e.getKey().location()).toList()));
        assertEquals(Set.of("soul_tear", "flying_sword", "falling_block"),
                ids(ForgeRegistries.ENTITY_TYPES.getEntries().stream().map(e -> e.getKey().location()).toList()));
        assertEquals(Set.of("stop_time"), ids(ForgeRegistries.MOB_EFFECTS.getEntries().stream().map(e -> e.getKey().location()).toList()));

        // The tab's contents, reduced to paths, must equal the mod's item set: nothing missing and
        // nothing extra.
        Set<String> inTab = BetterSoulStoneTab.SOUL_STONE_TAB.get().m_260957_().stream()
                .map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_()).collect(Collectors.toSet());
        assertEquals(items, inTab);
    }

    @Test
    void theFirstStartWritesTheCommonConfigWithDefaultsAndComments() throws Exception {
        // The host started in an empty temp folder, so this is the file the mod wrote with
        // defaults. The tooltip default is false here, unlike in ConfigFileTest.
        String toml = Files.readString(HOST.gameDir.resolve("config/bettersoulstone/better_soul_stone-common.toml"));
        assertTrue(toml.contains("showAttributeTooltip = false"));
        assertTrue(toml.contains("showAwakenedTitle = true"));
        assertTrue(toml.contains("#[EN] True Destruction Mode"));
    }

    @Test
    void theFirstLoginGivesTheStarterKitOnce() {
        // The Dev player must hold an ego stone whose EgoOwner tag and name carry "Dev", plus a
        // curse stone.
        List<ItemStack> inventory = HOST.player.m_150109_().f_35974_;
        ItemStack ego = inventory.stream().filter(s -> s.m_150930_(item("ego_soul_stone"))).findFirst().orElseThrow();
        assertEquals("Dev", ego.m_41783_().m_128461_("EgoOwner"));
        assertTrue(ego.m_41786_().toString().contains("Dev "));
        assertTrue(inventory.stream().anyMatch(s -> s.m_150930_(item("curse_soul_stone"))));

        // Logging the same player out and in again must not hand out a second kit, so exactly two
        // non-empty stacks remain.
        HOST.server.m_6846_().m_11286_(HOST.player);
        HOST.server.m_6846_().m_11261_(HOST.player);

        assertEquals(2, inventory.stream().filter(s -> !s.m_41619_()).count());
    }

    @Test
    void aJoiningGolemGetsTheCustomGoalWhoseReachTheGolemStoneExtends() {
        // The golem is at the origin and the villager 5 blocks away, out of the custom goal's
        // default reach.
        IronGolem golem = spawn(HOST, IronGolem.TYPE, 0, 0, 0);
        Villager target = spawn(HOST, Villager.TYPE, 5, 0, 0);
        List<WrappedGoal> melee = golem.f_21345_.m_148105_().stream().filter(w -> w.m_26015_() instanceof MeleeAttackGoal).toList();
        assertEquals(1, melee.size());
        // Exactly one melee goal, whose wrapper reports 2, and it must be the mod's
        // CustomGolemAttackGoal.
        assertEquals(2, melee.get(0).m_26012_());
        MeleeAttackGoal goal = (MeleeAttackGoal) melee.get(0).m_26015_();
        assertInstanceOf(GolemAIEventHandler.CustomGolemAttackGoal.class, goal);
        assertFalse(goal.canReach(target));

        // The same goal object is asked again, so the stone must extend reach without the goal
        // being replaced.
        wear(golem, "iron_golem_soul_stone");

        assertTrue(goal.canReach(target));
    }

    @Test
    void stopTimeLeavesOnlyDownwardMotion() {
        // Two villagers at x 20 and 25 get the effect for 100 ticks. One moves up and one moves
        // down, and both also move sideways.
        Villager rising = spawn(HOST, Villager.TYPE, 20, 0, 0);
        Villager falling = spawn(HOST, Villager.TYPE, 25, 0, 0);
        rising.m_7292_(new MobEffectInstance(EffectRegister.STOP_TIME.get(), 100));
        falling.m_7292_(new MobEffectInstance(EffectRegister.STOP_TIME.get(), 100));
        rising.m_20334_(1, 0.5, 1);
        falling.m_20334_(1, -0.5, 1);

        tick(HOST, 1);

        // After one tick the rising villager has no motion left, while the falling one keeps only
        // its -0.5 vertical part. The vectors are compared as strings.
        assertEquals(0.0, rising.m_20184_().m_82553_());
        assertEquals(new Vec3(0, -0.5, 0).toString(), falling.m_20184_().toString());
    }

    @Test
    void theDataRunWritesADoublingRecipeForEachStoneButEgo(@TempDir Path out) throws Exception {
        // The data run writes into the temp folder. 68 recipes means one for each of the 69 stones
        // except ego.
        HOST.runData(out);

        Path recipes = out.resolve("data/better_soul_stone/recipes");
        String axe = Files.readString(recipes.resolve("soul_stone_doubling_axe_soul_stone.json"));
        assertTrue(axe.contains("\"item\": \"better_soul_stone:axe_soul_stone\""));
        // A doubling recipe yields two of the stone.
        assertTrue(axe.contains("\"count\": 2"));
        assertFalse(Files.exists(recipes.resolve("soul_stone_doubling_ego_soul_stone.json")));
        try (var files = Files.list(recipes)) {
            assertEquals(68, files.count());
        }
    }

    @Test
    void aWardenKilledBareHandedDropsTheCsdyStone() {
        // The player stands one block from the warden. With f_35977_ set to 8, the player is
        // bare-handed as the test name requires, and its 1000-damage hit must kill. One tick lets
        // the drop appear.
        Warden warden = spawn(HOST, Warden.TYPE, 40, 0, 0);
        HOST.player.m_6034_(39, 0, 0);
        HOST.player.m_150109_().f_35977_ = 8;

        warden.m_6469_(HOST.level.m_269111_().m_269075_(HOST.player), 1000);
        tick(HOST, 1);

        assertFalse(warden.m_6084_());
        assertTrue(HOST.level.m_45976_(ItemEntity.class, warden.m_20191_().m_82400_(2)).stream()
                .anyMatch(e -> e.m_32055_().m_150930_(item("csdy_soul_stone"))));
    }
}
