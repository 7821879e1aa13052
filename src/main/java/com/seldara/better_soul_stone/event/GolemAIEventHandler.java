/*
 * Replaces each iron golem's melee goal with one whose reach is worked out on every call from a
 * payload passed through ISoulStoneSpecialAbility.dispatch. When a golem joins a level and m_5776_
 * is false, onEntityJoinLevel collects the MeleeAttackGoal entries that are not already
 * CustomGolemAttackGoal, removes them, and adds a CustomGolemAttackGoal at priority 2.
 * CustomGolemAttackGoal.m_6639_ adds the payload's extra range to 2.5 and returns the square.
 */
package com.seldara.better_soul_stone.event;

import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.ISoulStoneSpecialAbility;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.IronGolemPayload;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class GolemAIEventHandler {

    /**
     * 一个静态内部类，用于替换原版的 MeleeAttackGoal。
     * 它的核心作用是覆写攻击距离平方的计算方法，以实现动态攻击范围。
     */
    public static class CustomGolemAttackGoal extends MeleeAttackGoal {
        private final IronGolem golem;

        public CustomGolemAttackGoal(IronGolem golem, double speedModifier) {
            // 调用父类的构造函数
            super(golem, speedModifier, false); // false：目标不可见时不继续追踪
            this.golem = golem;
        }

        /**
         * 【核心】覆写此方法来返回动态的攻击范围。
         * 这个方法定义了攻击目标需要有多近。
         *
         * @param target 攻击目标，此范围未使用
         * @return 修改后的攻击范围的【平方】
         */
        @Override
        protected double m_6639_(LivingEntity target) {
            // 1. 实例化一个新的Payload
            IronGolemPayload payload = new IronGolemPayload();

            // 2. 使用通用的分发器，将Payload广播出去
            ISoulStoneSpecialAbility.dispatch(IronGolemPayload.EVENT_ID, this.golem, payload);
            // A fresh payload is made on each call, so no extra range carries over between calls;
            // an additional range of 1.5 gives 4.0 and returns 16.0, and squaring means an
            // additional range of -3 still returns 0.25.
            double baseRange = 2.5D;

            // 3. 从处理完的Payload中获取最终结果。
            double totalRange = baseRange + payload.getAdditionalRange();

            // 4. 返回范围的平方值
            return totalRange * totalRange;
        }
    }


    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // 只在服务端处理
        if (event.getLevel().m_5776_()) return;

        // 确认进入世界的是一个铁傀儡
        if (event.getEntity() instanceof IronGolem golem) {
            // 移除所有原版的近战攻击任务
            List<MeleeAttackGoal> toRemove = new ArrayList<>();
            // Goals are gathered first and removed in a second loop so the goal set is not changed
            // while it is being iterated.
            for (WrappedGoal wrappedGoal : golem.f_21345_.m_148105_()) {
                if (wrappedGoal.m_26015_() instanceof MeleeAttackGoal oldGoal) {
                    // 避免重复添加我们自己的goal
                    if (!(oldGoal instanceof CustomGolemAttackGoal)) {
                        // Custom goals are kept, so a golem that already has one does not lose it
                        // when this runs again.
                        toRemove.add(oldGoal);
                    }
                }
            }
            for (MeleeAttackGoal oldGoal : toRemove) {
                golem.f_21345_.m_25363_(oldGoal);
            }

            // 手动添加我们自己的、可被动态修改范围的攻击任务，优先级设为2
            golem.f_21345_.m_25352_(2, new CustomGolemAttackGoal(golem, 1.0D));
        }
    }
}
