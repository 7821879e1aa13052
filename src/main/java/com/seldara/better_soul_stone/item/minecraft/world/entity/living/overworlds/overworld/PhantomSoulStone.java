/*
 * Keeps a rolling history of the wearer's position and health in the stone's NBT and uses it to
 * cancel a death. onTick, every 10 ticks on the server, puts a new snapshot at the front of the
 * TimeWarpPos list and trims the list to 10 entries, newest first. tryAvoidDeath checks the daily
 * limit, the 100-tick cooldown and the remaining uses through the daily-limit methods under the id
 * time_warp. If a snapshot exists, it spends a use, teleports the wearer to the oldest snapshot,
 * restores at least 6 health and starts the cooldown.
 */
package com.seldara.better_soul_stone.item.minecraft.world.entity.living.overworlds.overworld;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneAvoidDeath;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneDailyLimit;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

@SoulStoneItems(
        id = "phantom_soul_stone",
        droppedBy = "minecraft:phantom"
)
public class PhantomSoulStone extends BaseSoulStone implements ISoulStoneAvoidDeath, ISoulStoneTick, ISoulStoneDailyLimit {
    @Override
    public String getAbilityId() {
        return "time_warp";
    }

    @Override
    public int getCooldownTicks() {
        return 100;
    }

    /**
     * 逃出死亡
     */
    @Override
    public boolean tryAvoidDeath(LivingEntity wearer, DamageSource source, ItemStack soulStone) {
        // 服务端逻辑
        if (wearer.m_9236_().f_46443_) return false;

        // 检查并重置每日使用次数
        checkAndResetDailyLimit(wearer, soulStone);

        // 检查冷却时间
        if (isOnCooldown(wearer, soulStone)) return false;

        // 检查使用次数是否用完
        int remains = getRemainingUses(soulStone);

        // 尝试回溯
        CompoundTag nbt = soulStone.m_41784_();
        // 10 为复合标签类型
        if (remains > 0 && nbt.m_128441_("TimeWarpPos")) {
            ListTag posList = nbt.m_128437_("TimeWarpPos", 10);
            // The key can exist with an empty list, so this guard stops a use being spent when
            // there is no snapshot to go back to.
            if (!posList.isEmpty()) {
                // 消耗一次使用次数
                consumeUse(soulStone);

                // The last index holds the oldest entry, because onTick inserts at 0. With a full
                // list, this snapshot is from about 90 to 100 ticks back.
                CompoundTag targetPos = posList.m_128728_(posList.size() - 1);

                // 传送玩家
                wearer.m_6021_(targetPos.m_128459_("x"), targetPos.m_128459_("y"), targetPos.m_128459_("z"));

                // 恢复血量
                wearer.m_21153_(Math.max(targetPos.m_128457_("health"), 6.0f));

                // 重置死亡动画计时
                wearer.f_20919_ = 0;

                // 设置冷却
                setCooldown(wearer, soulStone);

                // true reports the death as avoided; every earlier exit returns false.
                return true;
            }
        }

        return false;
    }

    /**
     * 每 10 Tick 记录一次
     */
    @Override
    public void onTick(ItemStack soulStone, LivingEntity wearer, Level level) {
        if (wearer.m_9236_().f_46443_) return;

        // 每 10 Tick 记录一次
        if (wearer.f_19797_ % 10 == 0) {
            CompoundTag nbt = soulStone.m_41784_();
            // The list is read here and written back below, which keeps the update correct even if
            // the read returns a fresh list rather than the stored one.
            ListTag posList = nbt.m_128437_("TimeWarpPos", 10);

            // 创建新的位置记录
            CompoundTag newPos = new CompoundTag();
            newPos.m_128347_("x", wearer.m_20185_());
            newPos.m_128347_("y", wearer.m_20186_());
            newPos.m_128347_("z", wearer.m_20189_());
            newPos.m_128350_("health", wearer.m_21223_());

            // 添加到头部
            posList.add(0, newPos);

            // 只保留最新十个
            while (posList.size() > 10) {
                // Removing from the tail drops the oldest entries. After the eleventh snapshot,
                // the one from 100 ticks earlier is discarded.
                posList.remove(posList.size() - 1);
            }

            // 保存到 NBT
            nbt.m_128365_("TimeWarpPos", posList);
        }
    }
}
