/*
 * Registers the mod's creative tab through a deferred register. Its icon is the first entry in the
 * soul stone item register, or an empty stack when that register has none. Its contents are filled
 * from three item registers each time the tab's display items are built.
 */
package com.seldara.better_soul_stone;

import com.seldara.better_soul_stone.register.MiscItemRegister;
import com.seldara.better_soul_stone.register.SoulStoneBlockRegister;
import com.seldara.better_soul_stone.register.SoulStoneItemRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class BetterSoulStoneTab {
    /**
     * Nothing in this register takes effect until the register is added to the mod event bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, BetterSoulStoneModMain.MODID);

    /**
     * Lists every item of the mod: soul stones, misc items, then the ore block items.
     */
    public static final RegistryObject<CreativeModeTab> SOUL_STONE_TAB = CREATIVE_MODE_TABS.register("better_soul_stone_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.better_soul_stone"))
                    .m_257737_(() -> SoulStoneItemRegister.ITEMS.getEntries().stream().findFirst()
                            .map(item -> new ItemStack(item.get())).orElse(ItemStack.f_41583_))
                    .m_257501_((parameters, output) -> {
                        // Items go in register by register: soul stones first, then misc items,
                        // then block items, so that is the order the tab shows.
                        SoulStoneItemRegister.ITEMS.getEntries().forEach(item -> output.m_246326_(item.get()));
                        MiscItemRegister.MISC_ITEMS.getEntries().forEach(item -> output.m_246326_(item.get()));
                        SoulStoneBlockRegister.BLOCK_ITEMS.getEntries().forEach(item -> output.m_246326_(item.get()));
                    })
                    .m_257652_());
}
