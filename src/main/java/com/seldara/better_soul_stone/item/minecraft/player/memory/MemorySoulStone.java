/*
 * Right-clicking this soul stone in the inventory opens a wiki in the browser, choosing the
 * language edition from the game's language setting. getSoulStoneType reports the type as
 * "memory".
 */
package com.seldara.better_soul_stone.item.minecraft.player.memory;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSupremeSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneInventoryClick;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

@SoulStoneItems(id = "memory_soul_stone")
public class MemorySoulStone extends BaseSupremeSoulStone implements ISoulStoneInventoryClick {

    @Override
    public void onInventoryRightClick(Player player, ItemStack stack) {
        // All the work, including reading the Minecraft client instance, sits inside this check;
        // when it is false the click does nothing.
        if (player.m_9236_().f_46443_) {
            // 获取当前 Minecraft 语言
            String lang = Minecraft.m_91087_().f_91066_.f_92075_.split("_")[0].toLowerCase();
            // The language setting is cut at its first underscore and lower-cased, so zh_cn
            // becomes zh; any prefix other than the five listed falls to the English default.
            String url = switch (lang) {
                case "zh" -> "https://zh.minecraft.wiki/";
                case "ja" -> "https://ja.minecraft.wiki/";
                case "ru" -> "https://ru.minecraft.wiki/";
                case "fr" -> "https://fr.minecraft.wiki/";
                case "de" -> "https://de.minecraft.wiki/";
                // 默认英文版
                default -> "https://minecraft.wiki/";
            };

            // 根据语言调用客户端浏览器打开对应的 Wiki 页面
            Util.m_137581_().m_137646_(url);
        }
    }

    @Override
    public String getSoulStoneType() {
        return "memory";
    }
}
