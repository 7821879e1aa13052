/*
 * Soul stone capability that adjusts outgoing damage. dispatchDamageTrigger fetches the attacker's
 * logics from SoulStoneManager.getLogics and keeps only the first logic of each runtime class. It
 * sums the kept logics' flat bonuses, multiplies their multipliers, and returns (baseDamage +
 * bonus) * multiplier.
 */
package com.seldara.better_soul_stone.soul_stone.soul_stone_capability;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public interface ISoulStoneDamage extends ISoulStoneCapability {

    /**
     * The defaults add 0 here and multiply by 1 below, so an implementation can override only the
     * hook it needs.
     */
    default float onBonusDamage(LivingHurtEvent event, LivingEntity attacker, LivingEntity target, DamageSource source, float currentDamage, ItemStack stack) {
        return 0.0F;
    }

    default float onMultiplierDamage(LivingHurtEvent event, LivingEntity attacker, LivingEntity target, DamageSource source, float currentDamage, ItemStack stack) {
        return 1.0F;
    }

    static float dispatchDamageTrigger( LivingEntity attacker, LivingHurtEvent event, LivingEntity target, DamageSource source, float baseDamage) {
        List<SoulStoneManager.ActiveLogic> logics = SoulStoneManager.getLogics(attacker, ISoulStoneDamage.class);
        if (logics.isEmpty()) return baseDamage;
        
        // 缓存已处理的逻辑以避免同类重复应用
        Set<Class<?>> alreadyProcessed = new HashSet<>();
        float totalBonus = 0.0f;
        float  totalMultiplier = 1.0f;

        // 计算叠加增幅
        for (SoulStoneManager.ActiveLogic active : logics) {
            Object logicObj = active.logicItem();
            if (logicObj == null) continue;
            // Deduplication keys on the runtime class, so two stones backed by the same logic
            // class count once, using whichever entry getLogics lists first.
            Class<?> logicClass = logicObj.getClass();
            
            // 如果同类已处理，跳过
            if (alreadyProcessed.contains(logicClass)) {
                continue;
            }
            alreadyProcessed.add(logicClass);
            
            // 必须是 ISoulStoneDamage 的实例
            if (logicObj instanceof ISoulStoneDamage logic) {
                // Both hooks receive baseDamage rather than a running total, so the order of
                // logics does not change what each one sees.
                ItemStack stack = active.slotResult().stack();
                // 累加固定伤害
                totalBonus += logic.onBonusDamage(event, attacker, target, source, baseDamage, stack);
                // 累乘伤害乘数
                totalMultiplier *= logic.onMultiplierDamage(event, attacker, target, source, baseDamage, stack);
            }
        }

        // Example: base 10, bonuses 2 and 3, multipliers 1.5 and 2 gives (10 + 5) * 3 = 45.
        float finalDamage = (baseDamage + totalBonus) * totalMultiplier;
        return finalDamage;
    }


}
