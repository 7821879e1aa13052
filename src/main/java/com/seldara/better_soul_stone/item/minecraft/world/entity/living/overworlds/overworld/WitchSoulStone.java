/*
 * Cuts certain damage to a fifth and speeds up eating and drinking. livingHurt checks two damage
 * tags in order and returns 20% of the amount on a match, or the amount unchanged otherwise; on
 * the client it always returns the input. onTick, on the server, sets f_20936_ to three less than
 * m_21212_, with a floor of 0, on each tick while the item in use has an EAT or DRINK animation.
 */
package com.seldara.better_soul_stone.item.minecraft.world.entity.living.overworlds.overworld;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneLivingHurt;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

@SoulStoneItems(
        id = "witch_soul_stone",
        droppedBy = "minecraft:witch",
        chance = 0.5f
)
public class WitchSoulStone extends BaseSoulStone implements ISoulStoneLivingHurt, ISoulStoneTick {
    /**
     * 受击触发
     */
    @Override
    public float livingHurt(LivingHurtEvent event, LivingEntity wearer, DamageSource source, float amount, ItemStack soulStone) {
        if (wearer.m_9236_().f_46443_) return amount;

        // 带有第一类伤害标签的伤害
        if (source.m_269533_(DamageTypeTags.f_268731_)) {
            // Damage of 10 becomes 2 here. The first match returns at once, so the two reductions
            // never stack.
            return amount * 0.2f;
        }

        // 带有第二类伤害标签且消息 ID 为 magic 的伤害
        if (source.m_269533_(DamageTypeTags.f_268490_) && source.m_19385_().equals("magic")) {
            return amount * 0.2f;
        }

        return amount;
    }

    /**
     * 加快进食和饮用
     */
    @Override
    public void onTick(ItemStack soulStone, LivingEntity wearer, Level level) {
        if (level.f_46443_) return;

        if (wearer.m_6117_()) {
            ItemStack stack = wearer.m_21211_();
            UseAnim action = stack.m_41780_();

            if (action == UseAnim.EAT || action == UseAnim.DRINK) {
                int duration = wearer.m_21212_();
                if (duration > 0) {
                    // The floor of 0 prevents a negative value: a duration of 2 gives 0, not -1.
                    wearer.f_20936_ = Math.max(0, duration - 3);
                }
            }
        }
    }
}
