package com.seldara.better_soul_stone.soul_stone.soul_stone_capability.client;

import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneCapability;

import net.minecraft.network.chat.Style;

/**
 * 能力的自定义提示样式接口。
 * <p>允许能力逻辑类修改该能力在提示框中名称的外观。</p>
 *
 * @see ISoulStoneCapability
 */
public interface ICustomTooltipStyle extends ISoulStoneCapability {
    
    /**
     * 在能力名称上应用自定义样式。
     *
     * @param style 原始的文本样式
     * @return 修改后的样式
     */
    Style applyStyle(Style style);
}
