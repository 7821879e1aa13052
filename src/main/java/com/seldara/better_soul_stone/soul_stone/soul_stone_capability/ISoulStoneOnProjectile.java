/*
 * Defines four projectile hooks for soul-stone logic, each a no-op by default, with the damage
 * hook passing its value through unchanged. Static dispatchers route events to these hooks. The
 * launch, hit and tick dispatchers skip a null shooter and fan out through
 * SoulStoneManager.forEachLogic. The hurt dispatcher gets the arrow and its shooter from the
 * damage source and pulls the logic list from getLogics. It then threads one running damage amount
 * through each distinct logic class in list order and writes the final value back to the event.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * 灵魂石的远程投射物触发接口。
 *
 * <p>这个接口把投射物从发射到命中的生命周期拆成了四段：</p>
 *
 * <ul>
 *     <li>发射时</li>
 *     <li>命中目标或方块时</li>
 *     <li>飞行中的每 Tick</li>
 *     <li>对实体造成伤害时，可修正伤害值</li>
 * </ul>
 */
public interface ISoulStoneOnProjectile extends ISoulStoneCapability {

    /**
     * 投射物被发射出来时调用。
     *
     * @param shooter   发射者
     * @param projectile 被创建的箭类投射物
     * @param soulStone 对应灵魂石
     */
    default void onProjectileLaunch(LivingEntity shooter, AbstractArrow projectile, ItemStack soulStone) {
    }

    /**
     * 投射物命中目标或方块时调用。
     *
     * @param shooter   发射者
     * @param projectile 命中的投射物
     * @param hitResult 命中结果
     * @param soulStone 对应灵魂石
     */
    default void onProjectileHit(LivingEntity shooter, Projectile projectile, HitResult hitResult, ItemStack soulStone) {
    }

    /**
     * 投射物在飞行期间每 Tick 调用。
     *
     * @param shooter   发射者
     * @param projectile 正在飞行中的投射物
     * @param soulStone 对应灵魂石
     */
    default void onProjectileTick(LivingEntity shooter, AbstractArrow projectile, ItemStack soulStone) {
    }

    /**
     * 投射物对实体造成伤害时调用。
     *
     * @param e                完整的伤害事件
     * @param shooter          发射者
     * @param projectile       造成伤害的投射物
     * @param soulStone        对应灵魂石
     * @param previousModifier 经过前面处理链后的伤害值
     * @return 最终伤害值
     */
    default float onProjectileHurt(final LivingHurtEvent e,
                                   final LivingEntity shooter,
                                   final AbstractArrow projectile,
                                   final ItemStack soulStone,
                                   final float previousModifier) {
        // Returning the input unchanged keeps the damage chain intact for implementers that only
        // use the other hooks.
        return previousModifier;
    }

    /**
     * 触发投射物发射事件。
     *
     * @param shooter   发射者
     * @param projectile 被创建的投射物
     */
    static void dispatchProjectileTrigger(final LivingEntity shooter, final AbstractArrow projectile) {
        if (shooter == null) {
            return;
        }

        SoulStoneManager.forEachLogic(shooter, ISoulStoneOnProjectile.class,
                (capability, stack) -> capability.onProjectileLaunch(shooter, projectile, stack)
        );
    }

    /**
     * 触发投射物命中事件。
     *
     * @param shooter   发射者
     * @param projectile 命中的投射物
     * @param hitResult 命中结果
     */
    static void dispatchProjectileHit(final LivingEntity shooter, final Projectile projectile, final HitResult hitResult) {
        if (shooter == null) {
            return;
        }

        SoulStoneManager.forEachLogic(shooter, ISoulStoneOnProjectile.class,
                (capability, stack) -> capability.onProjectileHit(shooter, projectile, hitResult, stack)
        );
    }

    /**
     * 触发投射物飞行中事件。
     *
     * @param shooter   发射者
     * @param projectile 正在飞行的投射物
     */
    static void dispatchProjectileTick(final LivingEntity shooter, final AbstractArrow projectile) {
        // Tick dispatch also stops when the shooter fails its m_6084_ check, which the launch and
        // hit dispatchers do not test.
        if (shooter == null || !shooter.m_6084_()) {
            return;
        }

        SoulStoneManager.forEachLogic(shooter, ISoulStoneOnProjectile.class,
                (capability, stack) -> capability.onProjectileTick(shooter, projectile, stack)
        );
    }

    /**
     * 触发投射物伤害修正事件。
     *
     * @param e 完整的目标受伤事件
     */
    static void dispatchProjectileHurt(final LivingHurtEvent e) {
        // 非箭类伤害不属于本接口处理范围
        if (!(e.getSource().m_7640_() instanceof AbstractArrow projectile)) {
            // Damage whose m_7640_ source entity is not an AbstractArrow leaves the event
            // untouched.
            return;
        }

        // 定位发射者
        if (!(projectile.m_19749_() instanceof LivingEntity shooter)) {
            // The shooter is the arrow's m_19749_ value, and a missing or non-living one also
            // leaves the damage unchanged.
            return;
        }

        final List<SoulStoneManager.ActiveLogic> activeLogics = SoulStoneManager.getLogics(shooter, ISoulStoneOnProjectile.class);

        // 不存在任何有效的灵魂石逻辑，不需要进行伤害修正
        if (activeLogics.isEmpty()) {
            // With no logic to apply, the event's amount is never rewritten.
            return;
        }

        // 记录本次结算中已经执行过的逻辑类，避免伤害修正重复叠乘
        final Set<Class<?>> processed = new HashSet<>();
        float amount = e.getAmount();

        // Order matters because each logic receives the previous one's output. With an amount of
        // 10, doubling first and then adding 2 gives 22, while the reverse order gives 24.
        for (final SoulStoneManager.ActiveLogic active : activeLogics) {
            final Object logicItemObj = active.logicItem();

            if (logicItemObj == null) {
                continue;
            }

            // 同一个逻辑类只允许在单次结算中执行一次伤害修正
            final Class<?> itemClass = logicItemObj.getClass();
            // Deduplication is by runtime class, so two stones backed by the same logic class
            // modify damage only once, using the stack of whichever comes first in the list.
            if (processed.contains(itemClass)) {
                continue;
            }
            processed.add(itemClass);

            // Entries whose logic object does not implement this interface are still marked
            // processed but change nothing.
            if (logicItemObj instanceof ISoulStoneOnProjectile logic) {
                final ItemStack stone = active.slotResult().stack();
                amount = logic.onProjectileHurt(
                        e,
                        shooter,
                        projectile,
                        stone,
                        amount
                );
            }
        }

        // The amount is written back once after the loop, so intermediate values never reach the
        // event.
        e.setAmount(amount);
    }
}
