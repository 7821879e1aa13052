/*
 * Turns projectile weapons into fast, three-arrow weapons that pass through blocks. While such a
 * weapon is in use, each tick speeds the draw, and on the server the use is ended and restarted
 * after six ticks. Each launched arrow gets two copies, turned ten degrees to each side. Every
 * tick, the arrows also check their own path for living targets. isAborted guards every hook and
 * also picks the item name's style: it turns the effects off below 7% health or while the halo is
 * worn in a Curios head slot.
 */
package com.seldara.better_soul_stone.item.goety_revelation;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneOnProjectile;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneUseItem;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.client.ICustomTooltipStyle;

import java.lang.reflect.Field;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

@SoulStoneItems(
        id = "apollyon_soul_stone",
        chance = 0.0,
        droppedBy = "goety:apostle",
        requiredMod = "revelationfix"
)
public class ApollyonSoulStone extends BaseSoulStone implements ISoulStoneUseItem, ISoulStoneOnProjectile, ICustomTooltipStyle {

    /**
     * Filled at most once by tryInitApollyonReflection, and stays null whenever that lookup
     * throws.
     */
    private static Predicate<Style> APOLLYON_PREDICATE = null;
    /**
     * Set after the first attempt whether it succeeded or not, so a failed lookup is never
     * retried.
     */
    private static boolean REFLECTION_INIT = false;

    /**
     * Reaches into another mod's font builder for the predicate held by its static APOLLYON
     * object; any exception on the way is swallowed.
     */
    public static void tryInitApollyonReflection() {
        if (REFLECTION_INIT) return;

        try {
            // 1. 反射找到 FontTextBuilder 类
            Class<?> builderClass = Class.forName("com.mega.revelationfix.client.font.FontTextBuilder");

            // 2. 获取静态字段 APOLLYON
            Field field = builderClass.getDeclaredField("APOLLYON");
            // getDeclaredField also returns non-public fields, but reading one still needs access
            // switched on first.
            field.setAccessible(true);

            // 静态字段，获取实例对象
            Object sinkInstance = field.get(null);

            // 3. 获取该对象里的 stylePredicate 字段
            Field predicateField = sinkInstance.getClass().getDeclaredField("stylePredicate");
            predicateField.setAccessible(true);

            // 4. 提取出 Predicate<Style> 的原始逻辑
            APOLLYON_PREDICATE = (Predicate<Style>) predicateField.get(sinkInstance);
        } catch (Exception e) {
            // 如果反射失败（比如模组没装，或者字段改名了），不要让游戏崩溃
            // 保持 PREDICATE 为 null
        }
        REFLECTION_INIT = true;
    }

    @Override
    public void onUseTick(LivingEntity entity, ItemStack usingStack, int duration, ItemStack soulStone, LivingEntityUseItemEvent.Tick event) {
        // The whole effect is skipped while aborted, so the draw runs at its normal speed.
        if (isAborted(entity)) return;

        if (usingStack.m_41720_() instanceof ProjectileWeaponItem) {
            // Removes 10 more ticks of remaining use time on top of the normal countdown.
            event.setDuration(event.getDuration() - 10);
            // Only players are handled. With a full duration of 100 and 92 left after this tick's
            // reduction, currentUsed is 8, which meets the 6-tick threshold on the server.
            if (entity instanceof Player player) {
                // 计算到目前为止的使用时长
                int currentUsed = usingStack.m_41779_() - event.getDuration();
                // 设定阈值（6 ticks）
                if (currentUsed >= 6 && !player.m_9236_().f_46443_) {
                    // 强制结束使用动作：此时逻辑上玩家已经“用完”了物品
                    usingStack.m_41674_(player.m_9236_(), player, 0);
                    // 重新开始使用当前手中的物品
                    player.m_6672_(player.m_7655_());
                    // 关键：取消本次使用事件
                    event.setCanceled(true);
                }
            }
        }
    }

    @Override
    public void onProjectileLaunch(LivingEntity shooter, AbstractArrow arrow, ItemStack soulStone) {
        // Extra arrows also pass through this hook; the tag check stops them from spawning copies
        // of their own.
        if (isAborted(shooter)) return;

        // 防止递归生成
        if (arrow.getPersistentData().m_128471_("is_extra_arrow")) return;

        // 修改原箭矢的属性
        arrow.m_36762_(true);
        // The extra arrows get the same four settings in createExtraArrow, so all three arrows
        // behave alike.
        arrow.m_20242_(true);
        arrow.m_20254_(200);
        arrow.m_7311_(200);
        // 额外生成左右两支偏转箭矢
        // 只在服务端执行
        if (!shooter.m_9236_().f_46443_) {
            // 左右各偏转 10 度
            double spreadAngle = Math.toRadians(10);
            // Two calls with opposite signs give one copy on each side of the original path.
            createExtraArrow(shooter, arrow, spreadAngle);
            createExtraArrow(shooter, arrow, -spreadAngle);
        }
    }

    /**
     * 生成偏转箭矢，基于当前箭矢的速度向量进行旋转。
     *
     * @param shooter       射击者
     * @param originalArrow 原始箭矢
     * @param angle         旋转的弧度
     */
    private void createExtraArrow(LivingEntity shooter, AbstractArrow originalArrow, double angle) {
        if (isAborted(shooter)) return;
        // 按原箭矢的实体类型生成新箭矢
        AbstractArrow extraArrow = (AbstractArrow) originalArrow.m_6095_().m_20615_(shooter.m_9236_());

        // The entity type's create call may yield null; in that case nothing is spawned.
        if (extraArrow != null) {
            extraArrow.getPersistentData().m_128379_("is_extra_arrow", true);
            // 同步属性
            extraArrow.m_5602_(shooter);
            extraArrow.m_6034_(originalArrow.m_20185_(), originalArrow.m_20186_(), originalArrow.m_20189_());
            extraArrow.m_36781_(originalArrow.m_36789_());
            extraArrow.m_36762_(true);
            extraArrow.m_20242_(true);
            extraArrow.m_20254_(200);
            extraArrow.m_7311_(200);

            // 基于原箭矢速度进行 XZ 平面旋转
            Vec3 vel = originalArrow.m_20184_();

            // 如果箭矢刚发射速度极小，根据 Shooter 的朝向补偿一个向量，防止停滞
            if (vel.m_82556_() < 0.01) {
                // A too-slow launch velocity is replaced by a vector along the shooter's facing,
                // scaled by 0.5.
                vel = Vec3.m_82498_(shooter.m_146909_(), shooter.m_146908_()).m_82490_(0.5);
            }

            double cos = Math.cos(angle);
            double sin = Math.sin(angle);

            // 绕 Y 轴旋转 XZ 向量 (Yaw 旋转)
            double newX = vel.f_82479_ * cos - vel.f_82481_ * sin;
            // This is a rotation about the vertical axis. For a velocity of (1, 0, 0) at +10
            // degrees, newX ≈ 0.985 and newZ ≈ 0.174; the negative angle mirrors this to newZ ≈
            // -0.174.
            double newZ = vel.f_82479_ * sin + vel.f_82481_ * cos;

            // Y 分量保持原样
            extraArrow.m_20334_(newX, vel.f_82480_, newZ);
            // The copy is added to the world only after its position and motion are set.
            shooter.m_9236_().m_7967_(extraArrow);
        }
    }

    @Override
    public void onProjectileTick(LivingEntity shooter, AbstractArrow arrow, ItemStack soulStone) {
        // 失效中断检查
        if (isAborted(shooter)) {
            return;
        }

        // 开启 noPhysics，让箭矢穿过方块
        arrow.f_19794_ = true;

        // 设定最大寿命（200 ticks = 10秒），防止箭矢永远不消失导致内存泄漏或卡顿
        if (arrow.f_19797_ > 200) {
            // Once the arrow is more than 200 ticks old it is removed, and that tick's hit check
            // is skipped.
            arrow.m_146870_();
            return;
        }

        // 主动射线检测生物
        if (!arrow.m_9236_().f_46443_) {
            Vec3 motion = arrow.m_20184_();
            Vec3 pos = arrow.m_20182_();
            // The check covers the segment from the current position to where this tick's motion
            // will carry the arrow.
            Vec3 nextPos = pos.m_82549_(motion);

            // 寻找当前路径上的实体
            net.minecraft.world.phys.EntityHitResult entityHit = net.minecraft.world.entity.projectile.ProjectileUtil.m_37304_(
                    arrow.m_9236_(),
                    arrow,
                    pos,
                    nextPos,
                    arrow.m_20191_().m_82369_(motion).m_82400_(1.0),
                    entity -> entity instanceof LivingEntity && entity != shooter && entity.m_6084_()
            );

            // Only living entities that are not the shooter and are still valid can match. The
            // search box is the arrow's bounds stretched along its motion and grown by 1.
            if (entityHit != null) {
                // 手动触发击中逻辑
                arrow.m_5790_(entityHit);
            }
        }
    }

    /**
     * With 20 maximum health, any value below 1.4 aborts; wearing the halo aborts at any health.
     */
    public boolean isAborted(LivingEntity shooter) {
        return shooter.m_21223_() < shooter.m_21233_() * 0.07 || hasHaloInCurios(shooter);
    }

    /**
     * 检测 Curios 饰品栏的头部是否装备了末日之环
     */
    private boolean hasHaloInCurios(LivingEntity entity) {
        // An entity with no Curios handler counts as not wearing the halo.
        return CuriosApi.getCuriosHelper().getCuriosHandler(entity).map(handler -> {
            // 获取头部槽位
            ICurioStacksHandler headHandler = handler.getCurios().get("head");
            // Only the "head" slot group is searched; other slots are ignored.
            if (headHandler != null) {
                IDynamicStackHandler stacks = headHandler.getStacks();
                for (int i = 0; i < stacks.getSlots(); i++) {
                    ItemStack stack = stacks.getStackInSlot(i);
                    if (!stack.m_41619_() && isHaloOfTheEnd(stack)) {
                        return true;
                    }
                }
            }
            return false;
        }).orElse(false);
    }

    /**
     * 校验物品是否是末日之环
     */
    private boolean isHaloOfTheEnd(ItemStack stack) {
        if (stack.m_41619_()) return false;
        // 一定要防 NPE，拿不到注册名的时候（虽然很少见）视作安全
        ResourceLocation registryName = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Matches the full registry id; an item with no registry key is treated as not the halo.
        return registryName != null && registryName.toString().equals("goety_revelation:halo_of_the_end");
    }

    @Override
    @NotNull
    public Component m_7626_(@NotNull ItemStack stack) {
        // The style is worked out again each time the name is asked for, so it follows the local
        // player's current state.
        return super.m_7626_(stack)
                .m_6881_()
                .m_130938_(this::applyStyle);
    }

    @Override
    public Style applyStyle(Style style) {
        // Only the client asks for its local player, and only inside the lambda, so a dedicated
        // server never loads the client classes.
        Player player = DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> () -> Minecraft.m_91087_().f_91074_);
        // On a dedicated server, or with no local player, player is null and the gray style
        // applies.
        boolean aborted = player != null && isAborted(player);

        if (aborted) {
            // While aborted, the name uses the other mod's font resource in dark red.
            return style
                    .m_131150_(ResourceLocation.fromNamespaceAndPath("revelationfix", "apollyon"))
                    .m_131140_(ChatFormatting.DARK_RED)
                    .m_178522_(true);
        } else {
            // Otherwise the name is gray, with the font set to Style's default font constant.
            return style
                    .m_131140_(ChatFormatting.GRAY)
                    .m_131150_(Style.f_131100_);
        }
    }
}
