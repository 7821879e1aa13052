/*
 * Soul stone item whose anti-disarm check always returns true and whose name depends on two tags
 * in the stack's CompoundTag. initializeEgo must run first: it stores the string from
 * player.m_6302_() and a random adjective index below ADJECTIVE_COUNT. Until the owner tag exists,
 * m_7626_ returns the superclass result. After the owner tag is set, initializeEgo leaves both
 * tags alone, so the name stays tied to the first player.
 */
package com.seldara.better_soul_stone.item.minecraft.player.ego;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSupremeSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneAntiDisarm;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

@SoulStoneItems(id = "ego_soul_stone")
public class EGOSoulStone extends BaseSupremeSoulStone implements ISoulStoneAntiDisarm {

    /**
     * m_7626_ and initializeEgo both read and write these keys, so renaming one would stop the
     * other from finding data already stored on stacks.
     */
    private static final String TAG_OWNER = "EgoOwner";
    private static final String TAG_ADJ_INDEX = "EgoAdjIndex";
    /**
     * This is an exclusive bound, so stored indexes run from 0 to 13. Each of those values needs
     * its own adjective.better_soul_stone.ego.<index> translation key.
     */
    private static final int ADJECTIVE_COUNT = 14; // 定义形容词的总数量，方便统一管理

    @Override
    public boolean isAntiDisarmActive(ItemStack stack) {
        // 确认EGO之魂石始终粘在手上，并由其能力来保障这一点。
        return true;
    }

    /**
     * The name is one translatable format with two arguments. The first is the owner string plus a
     * space, joined to the adjective key. The second is the base item key. For example, owner S
     * with index 3 gives the arguments "S " + adjective 3 and the item name.
     */
    @Override
    public @NotNull Component m_7626_(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        // 如果还没有主人标签，返回默认名字
        if (!tag.m_128441_(TAG_OWNER)) {
            return super.m_7626_(stack);
        }

        String owner = tag.m_128461_(TAG_OWNER);
        int adjIndex = tag.m_128451_(TAG_ADJ_INDEX);

        // 1. 生成形容词文本 (组件A)
        Component adjectiveComponent = Component.m_237113_(owner + " ")
                .m_7220_(Component.m_237115_("adjective.better_soul_stone.ego." + adjIndex));

        // 2. 生成灵魂石本体名字 (组件B)
        Component soulStoneBaseName = Component.m_237115_("item.better_soul_stone.ego_soul_stone");

        // 3. 使用 translatable 拼接
        return Component.m_237110_("text.better_soul_stone.ego.format",
                adjectiveComponent,
                soulStoneBaseName
        );
    }

    /**
     * 用于初始化EGO之魂石，不会覆盖已存在的自我认识。
     */
    public static void initializeEgo(ItemStack stack, Player player) {
        // This changes the stack's tag in place. Because it is static, it works on any ItemStack,
        // not only this item.
        CompoundTag tag = stack.m_41784_();
        // 如果已经有了主人，绝对不动它！
        // 实现了“只允许第一次觉醒时刻永久铭记自我认识”。
        if (!tag.m_128441_(TAG_OWNER)) {
            // Owner and index are written together, so any stack with an owner also has an index.
            tag.m_128359_(TAG_OWNER, player.m_6302_());
            // 随机选取形容词索引
            tag.m_128405_(TAG_ADJ_INDEX, player.m_217043_().m_188503_(ADJECTIVE_COUNT));
        }
    }

    @Override
    public String getSoulStoneType() {
        return "ego";
    }
}
