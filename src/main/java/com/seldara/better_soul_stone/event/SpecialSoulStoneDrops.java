/*
 * Hands out soul stones in two cases. Killing a Warden with both hands empty spawns one
 * csdy_soul_stone item at the Warden's position, beside its normal loot. On a server-side login,
 * three starter stones are each granted once. For each one, handleStarterItem looks the item up,
 * lets a consumer prepare the stack, gives it or drops it, and then sets a boolean flag in a
 * compound kept under the player's persistent data. The login handler writes that compound back
 * only after all three calls, so every flag the helper sets must land in that same data object.
 */
package com.seldara.better_soul_stone.event;

import com.seldara.better_soul_stone.BetterSoulStoneModMain;
import com.seldara.better_soul_stone.item.minecraft.player.ego.EGOSoulStone;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "better_soul_stone")
public class SpecialSoulStoneDrops {

    /**
     * This runs for every living death, but only a Warden whose damage source resolves to a player
     * goes any further.
     */
    @SubscribeEvent
    public static void onWardenDeath(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();
        DamageSource source = event.getSource();

        // 检查被击杀目标是否是监守者
        if (victim instanceof Warden) {
            // 检查攻击者是否是玩家
            if (source.m_7639_() instanceof Player player) {
                // 获取玩家双手物品栏
                ItemStack mainHand = player.m_21205_();
                ItemStack offHand = player.m_21206_();

                // 检查主手和副手是否都为空
                if (mainHand.m_41619_() && offHand.m_41619_()) {
                    // 创建掉落物品并将其添加到世界中
                    // 这里我们使用注册名找到物品实例
                    Item csdySoul = ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("better_soul_stone", "csdy_soul_stone"));
                    // If the registry lookup gives null, nothing drops and nothing is logged.
                    if (csdySoul != null) {
                        ItemStack dropStack = new ItemStack(csdySoul);
                        // The item entity is made in the victim's level at the victim's
                        // coordinates, so one stone appears per qualifying death.
                        ItemEntity itemEntity = new ItemEntity(victim.m_9236_(), victim.m_20185_(), victim.m_20186_(), victim.m_20189_(), dropStack);
                        victim.m_9236_().m_7967_(itemEntity);
                    }
                }
            }
        }
    }

    /**
     * 处理玩家初次登陆事件，为新玩家发放初始物品。
     * @param event 玩家登陆事件
     */
    @SubscribeEvent
    public static void onPlayerFirstLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // 获取玩家实例
        Player player = event.getEntity();

        // 确保逻辑在服务器端执行
        if (player.m_9236_().f_46443_) {
            return;
        }

        // 获取玩家的持久化NBT数据
        CompoundTag playerPersisted = player.getPersistentData();
        // Each starter flag is a key in this nested compound. The three calls below are
        // independent, so one missing item does not block the other two.
        CompoundTag data = playerPersisted.m_128469_("PlayerPersisted");

        // --- 处理七号灵魂石 ---
        handleStarterItem(
                player,
                data,
                "has_received_starter_item",
                "player_7_soul_stone",
                (stack) -> {
                    // 七号灵魂石没有特殊初始化逻辑
                }
        );

        // --- 处理EGO灵魂石 ---
        handleStarterItem(
                player,
                data,
                "has_received_starter_item_ego",
                "ego_soul_stone",
                (stack) -> {
                    // 从EGOSoulStone类调用initializeEgo方法
                    EGOSoulStone.initializeEgo(stack, player);
                }
        );

        // --- 处理诅咒灵魂石 ---
        handleStarterItem(
                player,
                data,
                "has_received_starter_curse",
                "curse_soul_stone",
                (stack) -> {
                    // 诅咒灵魂石没有特殊初始化逻辑
                }
        );

        // 将修改后的NBT数据放回玩家身上
        playerPersisted.m_128365_("PlayerPersisted", data);
    }

    /**
     * 根据给定的注册名和NBT标签，为玩家发放初始灵魂石物品的辅助方法。
     *
     * @param player         玩家实例
     * @param data           玩家的持久化NBT数据
     * @param flag           用于标记是否已发放物品的NBT键
     * @param itemPath       物品的注册名路径 (不包含模组ID)
     * @param initializer    一个消费者，用于在发放给玩家前对ItemStack进行额外初始化
     */
    private static void handleStarterItem(
            Player player,
            CompoundTag data,
            String flag,
            String itemPath,
            Consumer<ItemStack> initializer) {

        // 检查NBT标签中是否已经存在该标记。
        if (!data.m_128471_(flag)) {
            // 尝试从注册表中获取物品实例。
            ResourceLocation itemId = ResourceLocation.fromNamespaceAndPath("better_soul_stone", itemPath);
            Item item = ForgeRegistries.ITEMS.getValue(itemId);

            // 检查物品是否有效。
            if (item == null || item == Items.f_41852_) {
                // Both null and the Items.f_41852_ result count as a missing item here.
                BetterSoulStoneModMain.LOGGER.error("无法发放初始物品，未找到 ID: {}", itemId);
                // Returning before the flag is set means the grant is tried again at the next
                // login.
                return;
            }

            // 创建并初始化要发放的灵魂石ItemStack。
            ItemStack starterItem = new ItemStack(item);
            // The initializer runs before the stack reaches the inventory or the ground, so the
            // EGO stone is prepared with this player first.
            initializer.accept(starterItem);

            // 尝试将物品添加到玩家物品栏，如果空间不足则掉落在地。
            if (!player.m_150109_().m_36054_(starterItem)) {
                player.m_36176_(starterItem, false);
            }

            // 更新NBT标签，防止重复发放。
            data.m_128379_(flag, true);
            // The flag is set whether the stone went into the inventory or was dropped, so a full
            // inventory does not cause a repeat grant.
            BetterSoulStoneModMain.LOGGER.info("已为玩家 {} 发放初始物品: {}", player.m_7755_().getString(), itemPath);
        }
    }
}
