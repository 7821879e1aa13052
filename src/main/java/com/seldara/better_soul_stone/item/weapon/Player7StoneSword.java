/*
 * Defines a stone-tier sword with a 180-degree sweep on use and a lethal drawback. Using it calls
 * performSweep on both sides, where the client draws a particle arc and plays a sound and the
 * server attacks living entities in range, then puts the item on a cooldown of 20. Two static
 * event-bus handlers add a tooltip label and, on the server, kill a player who takes any positive
 * damage while holding it in the main hand.
 */
package com.seldara.better_soul_stone.item.weapon;

import com.seldara.better_soul_stone.annotation.MiscItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

@MiscItems(id = "player_7_stone_sword"
        , handheld = true
        , scale = 1.5f
)
@Mod.EventBusSubscriber
public class Player7StoneSword extends SwordItem {
    public Player7StoneSword() {
        // 33 is the attack damage bonus and -2.4 the attack speed modifier passed to SwordItem,
        // and the rarity is set to EPIC.
        super(Tiers.STONE, 33, -2.4f, new Item.Properties().m_41487_(1)
                .m_41486_()
                .m_41497_(Rarity.EPIC));
    }

    @Override
    public boolean m_41465_() {
        return false;
    }


    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        // This handler receives every item tooltip, so it checks the item's class before appending
        // the blue label.
        if (event.getItemStack().m_41720_() instanceof Player7StoneSword) {
            event.getToolTip().add(Component.m_237115_("item.unbreakable").m_130940_(ChatFormatting.BLUE));
        }
    }


    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // performSweep branches on the level's client flag, so this one call draws the arc on the
        // client and hits targets on the server.
        performSweep(player);
        player.m_36335_().m_41524_(this, 20);
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(Component.m_237115_("tooltip.better_soul_stone.player_7_stone_sword.death_warning")
                .m_130940_(ChatFormatting.DARK_RED));
        pTooltipComponents.add(Component.m_237115_("tooltip.better_soul_stone.player_7_stone_sword.skill_description")
                .m_130940_(ChatFormatting.AQUA));
        // The warning and skill lines come before whatever the superclass adds.
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    // Client side draws the sweep arc; server side attacks every living entity inside the arc
    private void performSweep(Player player) {
        Level level = player.m_9236_();
        double attackRange = 4.0;
        float angleRange = 180.0f;
        // The arc origin sits at 70% of the eye-height value above the feet. Both the particle
        // placement and the server's distance and angle tests use it.
        Vec3 playerPos = player.m_20182_().m_82520_(0, player.m_20192_() * 0.7, 0);

        if (level.f_46443_) {
            Minecraft mc = Minecraft.m_91087_();
            mc.f_91063_.f_109055_.m_109320_(player.m_7655_());
            Vec3 look = player.m_20154_().m_82541_();
            Vec3 up = new Vec3(0, 1, 0);
            Vec3 right = look.m_82537_(up);
            // Crossing look with straight up gives a near-zero vector when the player looks
            // straight up or down. In that case another vector from the player is crossed with
            // look instead, so the arc still has a sideways axis.
            if (right.m_82556_() < 1e-5) {
                right = player.m_20289_(1.0f).m_82537_(look).m_82541_();
            } else {
                right = right.m_82541_();
            }
            int particleCount = 32;
            double startAngle = -angleRange / 2;
            double endAngle = angleRange / 2;
            for (int i = 0; i < particleCount; i++) {
                // Angles are spread evenly from -90 to +90 degrees across 32 particles: i=0 gives
                // -90, i=31 gives +90, and i=16 gives about 2.9.
                double angle = Math.toRadians(startAngle + (endAngle - startAngle) * (i / (double) (particleCount - 1)));
                // At 0 degrees the direction is look, and at ±90 it is ±right. Each particle sits
                // 4 out along that direction and drifts outward at 0.2 of it.
                Vec3 dir = look.m_82490_(Math.cos(angle)).m_82549_(right.m_82490_(Math.sin(angle))).m_82541_();
                Vec3 pos = playerPos.m_82549_(dir.m_82490_(attackRange));
                level.m_7106_(ParticleTypes.f_123766_, pos.f_82479_, pos.f_82480_, pos.f_82481_, dir.f_82479_ * 0.2, dir.f_82480_ * 0.2, dir.f_82481_ * 0.2);
            }
            player.m_5496_(SoundEvents.f_12317_, 1.2f, 0.9f + player.m_217043_().m_188501_() * 0.3f);
        } else {
            Vec3 lookDir = player.m_20154_().m_82541_();
            // m_5706_ resets the attack charge, so each target is struck with the charge the sweep
            // began with.
            int attackStrengthTicker = player.f_20922_;
            // The box grown by 4 only narrows the candidates. The exact 4-block distance from the
            // arc origin to the entity's mid-height is tested below and drops entities near the
            // box corners.
            for (LivingEntity entity : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(attackRange))) {
                if (entity == player) continue;
                Vec3 entityPos = entity.m_20182_().m_82520_(0, entity.m_20206_() / 2.0f, 0);
                Vec3 toEntity = entityPos.m_82546_(playerPos);
                float distance = (float) toEntity.m_82553_();
                if (distance <= attackRange) {
                    Vec3 toEntityDirection = toEntity.m_82541_();
                    // acos of the dot product of two unit vectors is the angle between look and
                    // target. Keeping 90 or less covers the front half, so a target directly to
                    // the side is hit and one slightly behind is not.
                    float angle = (float) Math.toDegrees(Math.acos(lookDir.m_82526_(toEntityDirection)));
                    if (angle <= angleRange / 2.0f) {
                        // Restoring the charge before each attack keeps later targets from being
                        // weakened by the reset from the previous hit.
                        player.f_20922_ = attackStrengthTicker;
                        player.m_5706_(entity);
                    }
                }
            }
        }
    }

    // Any damage taken while holding the sword in the main hand is lethal
    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        // Only server-side events with positive damage are handled; zero or negative amounts are
        // left alone.
        if (entity == null || entity.m_9236_().f_46443_ || event.getAmount() <= 0) {
            return;
        }
        if (entity instanceof Player player) {
            ItemStack mainHand = player.m_21205_();
            if (mainHand.m_41720_() instanceof Player7StoneSword) {
                // Cancelling drops the original damage, and then health is set to zero, so even a
                // 0.5-point hit kills. Only the main hand is checked, so holding the sword in the
                // off hand does not trigger this.
                event.setCanceled(true);
                player.m_21153_(0.0f);
            }
        }
    }

}
