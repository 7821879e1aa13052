/*
 * Starts the host with goety and revelationfix loaded and checks the stones that depend on them.
 * Both must be registered, the tang san stone must heal and lend flight, and the apollyon stone
 * must change bow shots. A mob flagged as Apollyon must drop its stone. Each player test makes its
 * own player, so the shared host's Dev player is left alone.
 */
package com.seldara.better_soul_stone;

import host.ExampleHost;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import static com.seldara.better_soul_stone.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class ModsPresentTest {
    static final ExampleHost HOST = start("goety", "revelationfix");

    /** A goety mob whose saved data marks it as Apollyon. */
    static class Apostle extends Villager {
        /**
         * Carries the goety:apostle id on a plain Villager body sized 0.6 by 1.95.
         */
        static final EntityType<Apostle> TYPE = EntityType.vanilla("goety:apostle", Apostle::new, MobCategory.MONSTER, 0.6F, 1.95F);

        Apostle(EntityType<? extends Apostle> type, Level level) {
            super(type, level);
        }

        /**
         * Writes only the isApollyon flag, set true, whenever this mob's data is saved.
         */
        @Override
        protected void m_7380_(CompoundTag tag) {
            tag.m_128379_("isApollyon", true);
        }
    }

    @Test
    void stonesOfLoadedModsAreRegistered() {
        assertNotEquals(Items.f_41852_, item("tang_san_soul_stone"));
        assertNotEquals(Items.f_41852_, item("apollyon_soul_stone"));
    }

    @Test
    void tangSanHealsEveryTickAndLendsFlightWhileWorn() {
        ServerPlayer player = newPlayer(HOST, "Tang");
        // Health starts at 10 so the healing can be seen. Wearing the stone alone must set the
        // flag checked next, before any tick.
        player.m_21153_(10.0F);
        wear(player, "tang_san_soul_stone");
        assertTrue(player.m_150110_().f_35936_);

        tick(HOST, 3);
        // Three ticks take health from 10 to 13, one point per tick.
        assertEquals(13.0F, player.m_21223_());

        player.m_150110_().f_35935_ = true;
        // Taking the stone off must clear the flag checked after wearing, and also the second
        // flag, which was set true just above.
        unwear(player, 0);
        assertFalse(player.m_150110_().f_35936_ || player.m_150110_().f_35935_);
    }

    @Test
    void apollyonLoosesBurningGravityFreeVolleysUnlessItsWearerIsNearlyDead() {
        ServerPlayer archer = newPlayer(HOST, "Archer");
        // Placed at z 100, apart from the Apollyon mob at z 200, so the 8-block search finds only
        // this archer's arrows.
        archer.m_6034_(0, 0, 100);
        wear(archer, "apollyon_soul_stone");
        archer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.BOW));
        // Starts using the bow in the main hand, and one tick later the stone must have loosed a
        // volley.
        archer.m_6672_(InteractionHand.MAIN_HAND);

        tick(HOST, 1);
        List<AbstractArrow> arrows = HOST.level.m_45976_(AbstractArrow.class, archer.m_20191_().m_82400_(8));
        // Exactly three arrows, each passing all three checks that the test name calls burning and
        // gravity-free.
        assertEquals(3, arrows.size());
        assertTrue(arrows.stream().allMatch(a -> a.m_36792_() && a.m_20068_() && a.m_20094_() > 0));

        // At 1 health the wearer counts as nearly dead. The old arrows are removed first, so an
        // empty search proves that no new volley came.
        archer.m_21153_(1.0F);
        arrows.forEach(AbstractArrow::m_146870_);
        tick(HOST, 1);
        assertTrue(HOST.level.m_45976_(AbstractArrow.class, archer.m_20191_().m_82400_(8)).isEmpty());
    }

    @Test
    void anApollyonMobDropsTheApollyonStone() {
        Apostle apostle = spawn(HOST, Apostle.TYPE, 0, 0, 200);

        // After m_6074_, an item entity holding the apollyon stone must lie within 2 blocks of the
        // mob's box.
        apostle.m_6074_();

        assertTrue(HOST.level.m_45976_(ItemEntity.class, apostle.m_20191_().m_82400_(2)).stream()
                .anyMatch(e -> e.m_32055_().m_150930_(item("apollyon_soul_stone"))));
    }
}
