/*
 * Abstract base for single-item soul stones whose tooltip extends the parent BaseSoulStone
 * tooltip. The no-arg constructor builds properties with m_41487_(1) and m_41486_(). When
 * Screen.m_96639_() is true, the tooltip gets a blank line, a gold, bold, underlined title keyed
 * by getSoulStoneId(), and then every consecutive lore line found for that id. Otherwise it gets
 * one light-purple "press_alt" hint line.
 */
package com.seldara.better_soul_stone.item.base;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class BaseSupremeSoulStone extends BaseSoulStone {

    public BaseSupremeSoulStone() {
        this(new Item.Properties().m_41487_(1).m_41486_());
    }

    public BaseSupremeSoulStone(Item.Properties props) {
        super(props);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        if (Screen.m_96639_()) {
            tooltip.add(Component.m_237119_());
            // Both the title key and the lore key end in getSoulStoneId(), so each subclass needs
            // its own translation entries under its id.
            tooltip.add(Component.m_237115_("tooltip.better_soul_stone.supreme_lore_title." + this.getSoulStoneId()).m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD, ChatFormatting.UNDERLINE));

            String loreBaseKey = "lore.better_soul_stone." + this.getSoulStoneId();
            addOptionalLines(tooltip, loreBaseKey, ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC);

        } else {
            tooltip.add(Component.m_237115_("tooltip.better_soul_stone.press_alt").m_130940_(ChatFormatting.LIGHT_PURPLE));
        }
    }

    // Adds baseKey, baseKey1, baseKey2, ... until a key has no translation.
    protected void addOptionalLines(List<Component> tooltip, String baseKey, ChatFormatting... styles) {
        int i = 1;
        while(true) {
            // For base key K, i=1 checks K, i=2 checks K1 and i=3 checks K2. The loop stops at the
            // first key with no translation, so a gap hides all later lines. If K itself is
            // missing, nothing is added.
            String currentKey = i == 1 ? baseKey : baseKey + (i - 1);
            if(I18n.m_118936_(currentKey)) {
                tooltip.add(Component.m_237115_(currentKey).m_130944_(styles));
                i++;
            } else break;
        }
    }
}
