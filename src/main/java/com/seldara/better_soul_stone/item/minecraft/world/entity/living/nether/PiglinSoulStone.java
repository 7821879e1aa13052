/*
 * Turns the worn stone into a periodic culling aura and makes its dropped item transform. While
 * worn, onTick runs on the server and, on every twentieth tick of the wearer's own counter,
 * collects piglins within 8 blocks of the wearer's box, leaving out the wearer. It hands each one
 * to performPiglinSacrifice, which spawns one fixed item at the piglin and then kills it.
 * Separately, onEntityItemUpdate replaces a dropped stack of this stone in place with the item
 * registered as zombie_piglin_soul_stone once it has passed 100 ticks in the one dimension it
 * accepts, and adds a lightning bolt at that spot.
 */
package com.seldara.better_soul_stone.item.minecraft.world.entity.living.nether;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneTick;
import com.seldara.better_soul_stone.util.SoulStoneUtil;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

@SoulStoneItems(
        id = "piglin_soul_stone",
        droppedBy = "minecraft:piglin"
)
public class PiglinSoulStone extends BaseSoulStone implements ISoulStoneTick {
    /**
     * 佩戴 Tick
     */
    @Override
    public void onTick(ItemStack soulStone, LivingEntity wearer, Level level) {
        // 服务端执行
        if (level.f_46443_) return;

        // 每秒执行一次（减少性能开销）
        if (wearer.f_19797_ % 20 == 0) {
            // 获取范围内的所有同类型猪灵
            AABB range = wearer.m_20191_().m_82400_(8.0D);
            // The filter keeps only piglins that pass the first check and drops the wearer itself,
            // so a piglin wearing the stone never sacrifices itself.
            List<Piglin> nearbyPiglin = level.m_6443_(Piglin.class, range,
                    piglin -> piglin.m_6084_() && piglin != wearer);

            // 对范围内的每个猪灵执行献祭
            for (Piglin piglin : nearbyPiglin) {
                // Each piglin yields exactly one drop before dying, and the list is fully built
                // before any kill happens.
                performPiglinSacrifice(piglin);
            }
        }
    }

    /**
     * 执行猪灵献祭
     */
    private void performPiglinSacrifice(Piglin piglin) {
        // 固定返还的掉落物
        ItemStack sacrificeDrop = new ItemStack(Items.f_42584_);

        // 生成掉落物到猪灵位置
        SoulStoneUtil.spawnItemFromEntity(piglin, sacrificeDrop);

        // 杀死猪灵（献祭）
        piglin.m_6074_();
    }

    /**
     * 掉落物在主世界存在超过 100 Tick 后转化为僵尸猪灵灵魂石
     */
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) {
        Level level = entity.m_9236_();

        // 不在服务端或者不在主世界不处理
        if (level.f_46443_) return false;
        // The dimension key is compared by reference, so any other dimension returns early and
        // leaves the stack untouched.
        if (level.m_46472_() != Level.f_46428_) return false;

        // 存在时间超过 100 Tick 才转化
        if (entity.f_19797_ > 100) {
            Item zombieStone = ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("better_soul_stone", "zombie_piglin_soul_stone"));
            // A null lookup skips conversion entirely, and the stack keeps ticking as this stone.
            if (zombieStone != null) {
                // 获取原始掉落物并复制其 NBT
                ItemStack newStack = new ItemStack(zombieStone, stack.m_41613_());
                if (stack.m_41782_() && stack.m_41783_() != null) {
                    newStack.m_41751_(stack.m_41783_().m_6426_());
                }
                entity.m_32045_(newStack);
                // Resetting the age restarts the count for the replaced stack, so the new item
                // does not begin already past the 100-tick mark.
                entity.f_19797_ = 0;

                if (level instanceof ServerLevel serverLevel) {
                    LightningBolt lightning = EntityType.f_20465_.m_20615_(serverLevel);
                    if (lightning != null) {
                        // 在物品实体位置召唤
                        lightning.m_20219_(entity.m_20182_());
                        // 设置是否为视觉效果（true：无伤害，false：有伤害）
                        lightning.m_20874_(true);
                        // 添加到世界中，触发效果
                        serverLevel.m_7967_(lightning);
                    }
                }
            }
        }

        // Returns false on every path, whether or not the stack was converted.
        return false;
    }
}
