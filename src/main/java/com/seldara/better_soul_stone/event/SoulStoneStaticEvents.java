/*
 * Adds soul-stone bonuses to loot. On a kill, a looting bonus is read from the killer's stones
 * through SoulStoneManager and added to the event's level. On a block break by a player, a fortune
 * bonus from the player's stones drives a second loot roll that uses a fortune-boosted copy of the
 * held tool. Only the items this roll yields beyond a normal roll are spawned at the block. The
 * break event is not cancelled, so these extras come on top of the block's usual drops.
 */
package com.seldara.better_soul_stone.event;

import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneLootLevelProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "better_soul_stone")
public class SoulStoneStaticEvents {

    @SubscribeEvent
    public static void onLootingLevel(LootingLevelEvent event) {
        // The bonus comes from the killer's stones: the entity behind the damage source, not the
        // entity that dies. A death with no living killer gets no bonus.
        if (!(event.getDamageSource().m_7639_() instanceof LivingEntity living)) return;

        // The lambda reads each stone's looting level and gives 0 for items that are not
        // ISoulStoneLootLevelProvider; how the values are combined is left to SoulStoneManager.
        int bonus = SoulStoneManager.getMergedLevel(living, item -> {
            if (item instanceof ISoulStoneLootLevelProvider p) return p.getLootingLevel();
            return 0;
        });

        // The bonus is added to the level already on the event, so Looting 3 on the weapon plus a
        // bonus of 2 yields 5.
        event.setLootingLevel(event.getLootingLevel() + bonus);
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        Level level = (Level) event.getLevel();

        if (player == null || player.m_7500_() || level.m_5776_()) return;

        int bonusFortune = SoulStoneManager.getMergedLevel(player, item -> {
            if (item instanceof ISoulStoneLootLevelProvider p) return p.getFortuneLevel();
            return 0;
        });

        // Without a positive bonus, the two loot rolls below would add nothing, so the handler
        // stops here.
        if (bonusFortune <= 0) return;

        ServerLevel serverLevel = (ServerLevel) level;

        // 1. 获取方块、坐标和真实工具
        BlockPos pos = event.getPos();
        BlockState state = event.getState();
        ItemStack realTool = player.m_21205_();

        // 2. 检查方块是否可被玩家采集
        if (!state.canHarvestBlock(level, pos, player)) {
            return;
        }

        // 如果工具有“精准采集”，则不应用此逻辑
        if (EnchantmentHelper.m_272262_(realTool)) {
            return;
        }

        // 3. 创建工具的副本并修改副本的时运等级
        ItemStack fakeTool = realTool.m_41777_();
        // Only the copy is enchanted, so the held tool keeps its own level. For example, Fortune 2
        // plus a bonus of 3 gives the copy Fortune 5.
        // The copy's Fortune entry is replaced, because a second entry would be read after the first.
        int currentFortune = EnchantmentHelper.m_44843_(Enchantments.f_44987_, fakeTool);
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(fakeTool);
        enchantments.put(Enchantments.f_44987_, currentFortune + bonusFortune);
        EnchantmentHelper.m_44865_(enchantments, fakeTool);

        // 4. 构建战利品上下文
        LootParams.Builder builder = new LootParams.Builder(serverLevel)
                .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(pos))
                .m_287286_(LootContextParams.f_81461_, state)
                .m_287289_(LootContextParams.f_81455_, player)
                .m_287289_(LootContextParams.f_81462_, level.m_7702_(pos));

        // 5. 计算真实和虚拟的掉落物
        // 使用真实的工具计算一次正常掉落
        List<ItemStack> realDrops = state.m_287290_(builder.m_287286_(LootContextParams.f_81463_, realTool));
        // 使用我们修改了时运的副本计算一次“加成后”的掉落
        List<ItemStack> fakeDrops = state.m_287290_(builder.m_287286_(LootContextParams.f_81463_, fakeTool));

        // 6. 计算差异并掉落额外物品
        // 只掉落“虚拟”掉落物中存在，而“真实”掉落物中不存在（或数量更多）的物品

        Map<Item, Integer> realCounts = new HashMap<>();
        // Both lists come from one builder and differ only in the tool parameter set before each
        // roll. The two rolls are random and independent, so counts are summed per item first;
        // stacks of 2 and 3 of one item count as 5.
        for (ItemStack stack : realDrops) {
            realCounts.put(stack.m_41720_(), realCounts.getOrDefault(stack.m_41720_(), 0) + stack.m_41613_());
        }

        Map<Item, Integer> fakeCounts = new HashMap<>();
        for (ItemStack stack : fakeDrops) {
            fakeCounts.put(stack.m_41720_(), fakeCounts.getOrDefault(stack.m_41720_(), 0) + stack.m_41613_());
        }

        // Only positive differences spawn anything: a real count of 2 and a boosted count of 5
        // spawn 3 extra, while an item the boosted roll produced fewer of is ignored. The real
        // drops are only compared here and are never spawned by this handler.
        for (Map.Entry<Item, Integer> entry : fakeCounts.entrySet()) {
            Item item = entry.getKey();
            int fakeCount = entry.getValue();
            int realCount = realCounts.getOrDefault(item, 0);
            int extraAmount = fakeCount - realCount;

            if (extraAmount > 0) {
                // 在方块坐标生成额外的物品
                Block.m_49840_(serverLevel, pos, new ItemStack(item, extraAmount));
            }
        }
    }
}
