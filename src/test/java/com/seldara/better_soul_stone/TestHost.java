/*
 * Test helpers shared by the test classes: starting the example host and looking up the mod's
 * items by path. They also put stones into and out of the soul_stone_slot curio slots, add
 * players, deal single hits, spawn entities and advance ticks. Startup failures of any kind are
 * rethrown as IllegalStateException, so a failing static HOST field fails its test class when it
 * loads.
 */
package com.seldara.better_soul_stone;

import host.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Starts the example host once per test process (Forge loads a mod once per process) and offers
 * the few steps the tests repeat.
 */
public final class TestHost {
    private TestHost() {
    }

    /**
     * Each call makes a new temp folder, so the config the mod writes there starts from its
     * defaults.
     */
    public static ExampleHost start(String... extraMods) {
        try {
            return startIn(Files.createTempDirectory("bss-run"), extraMods);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The world starts with a player named Dev, which StartTest's starter-kit check relies on.
     */
    public static ExampleHost startIn(Path gameDir, String... extraMods) {
        try {
            ExampleHost host = ExampleHost.load(gameDir, extraMods);
            host.startWorld("Dev");
            return host;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ModsPresentTest compares the result with Items.f_41852_ to tell a registered stone from a
     * missing one.
     */
    public static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("better_soul_stone", id));
    }

    public static ItemStack stack(String id) {
        return new ItemStack(item(id));
    }

    /** Puts the stones in the wearer's soul stone slots, from the first on. */
    public static void wear(LivingEntity wearer, String... ids) {
        // Fills slots 0 to n-1 in order and leaves later slots as they are. It throws if the
        // wearer has no curios inventory or no soul_stone_slot type.
        var slots = CuriosApi.getCuriosInventory(wearer).resolve().orElseThrow().getStacksHandler("soul_stone_slot").orElseThrow().getStacks();
        for (int i = 0; i < ids.length; i++) {
            slots.setStackInSlot(i, stack(ids[i]));
        }
    }

    /**
     * Clears every slot of the type, however many there are.
     */
    public static void unwearAll(LivingEntity wearer) {
        var slots = CuriosApi.getCuriosInventory(wearer).resolve().orElseThrow().getStacksHandler("soul_stone_slot").orElseThrow().getStacks();
        for (int i = 0; i < slots.getSlots(); i++) {
            slots.setStackInSlot(i, ItemStack.f_41583_);
        }
    }

    /**
     * Clears one slot by index and leaves the other worn stones in place.
     */
    public static void unwear(LivingEntity wearer, int slot) {
        CuriosApi.getCuriosInventory(wearer).resolve().orElseThrow().getStacksHandler("soul_stone_slot").orElseThrow()
                .getStacks().setStackInSlot(slot, ItemStack.f_41583_);
    }

    /** Another player who logs in to the host's server. */
    public static ServerPlayer newPlayer(ExampleHost host, String name) {
        // The new player joins through the server's player list, the same call StartTest uses to
        // log Dev back in.
        ServerPlayer player = new ServerPlayer(host.server, host.level, new GameProfile(UUID.randomUUID(), name));
        host.server.m_6846_().m_11261_(player);
        return player;
    }

    /** A new player at (x, 0, 0) wearing the stones. */
    public static ServerPlayer wearerAt(ExampleHost host, double x, String... ids) {
        // Every player made here is named Wearer, but each gets a random UUID from newPlayer.
        ServerPlayer player = newPlayer(host, "Wearer");
        player.m_6034_(x, 0, 0);
        wear(player, ids);
        return player;
    }

    /** One hit of the given amount from attacker on target; returns the health it took. */
    public static float damage(LivingEntity attacker, LivingEntity target, float amount) {
        float before = target.m_21223_();
        // The result is health before minus health after, so 0 means the hit took nothing. The
        // pattern match gives players a player-attack source and any other attacker the other
        // source.
        target.f_19802_ = 0;
        target.m_6469_(attacker instanceof Player p ? target.m_269291_().m_269075_(p) : target.m_269291_().m_269333_(attacker), amount);
        return before - target.m_21223_();
    }

    public static <T extends Entity> T spawn(ExampleHost host, EntityType<T> type, double x, double y, double z) {
        // The position is set before the entity is added to the level, so it enters the world at
        // x, y, z.
        T entity = type.m_20615_(host.level);
        entity.m_6034_(x, y, z);
        host.level.m_7967_(entity);
        return entity;
    }

    /**
     * Each step is one host tick, and a count of 0 or less does nothing.
     */
    public static void tick(ExampleHost host, int ticks) {
        for (int i = 0; i < ticks; i++) {
            host.tick();
        }
    }
}
