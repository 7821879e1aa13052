/*
 * Lists every soul stone id known to the registry as a searchable, scrollable list and lets the
 * player switch each one on or off. Setup builds the full sorted list once, and the search box
 * re-filters it into visibleEntries whenever its text changes. Drawing, click hit tests and
 * tooltips all work out row positions from scrollOffset and the row's index in visibleEntries, so
 * they stay in line only while they share that list. Toggle state is read from
 * SoulStoneToggleClientState and is only changed by sending a packet to the server. The screen
 * asks the server for the current toggles after setup and asks it to refresh effects on close.
 */
package com.seldara.better_soul_stone.client.screen;

import com.seldara.better_soul_stone.client.SoulStoneToggleClientState;
import com.seldara.better_soul_stone.network.BetterSoulStoneSyncing;
import com.seldara.better_soul_stone.network.packet.RefreshSoulStoneEffectsPacket;
import com.seldara.better_soul_stone.network.packet.RequestSoulStoneTogglesPacket;
import com.seldara.better_soul_stone.network.packet.SetSoulStoneTogglePacket;
import com.seldara.better_soul_stone.register.SoulStoneRegistry;
import com.google.common.collect.Lists;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class SoulStoneToggleScreen extends Screen {
    /**
     * Pixel height of one row. Scrolling, index lookup and maxScroll all multiply or divide by it,
     * so it is the unit linking pixel offsets to rows.
     */
    private static final int ROW_HEIGHT = 26;
    private static final int MIN_LIST_WIDTH = 260;
    private static final int MAX_LIST_WIDTH = 420;
    private static final int TOGGLE_WIDTH = 52;

    /**
     * entries holds every id in sorted order; visibleEntries is the filtered subset in the same
     * order and is the only list drawn and hit-tested.
     */
    private final List<SoulStoneEntry> entries = Lists.newArrayList();
    private final List<SoulStoneEntry> visibleEntries = Lists.newArrayList();

    private EditBox searchBox;
    /**
     * Pixel offset into the list, kept within 0..maxScroll().
     */
    private int scrollOffset;

    /**
     * Makes the toggle request go out at most once per screen instance, even though setup runs
     * again on every resize.
     */
    private boolean requestedToggles;

    public SoulStoneToggleScreen() {
        super(Component.m_237115_("screen.better_soul_stone.soul_stone_toggle"));
    }

    @Override
    protected void m_7856_() {
        // Setup runs again when the window is resized, so old widgets are cleared first; otherwise
        // the close button and search box would be added twice.
        this.m_169413_();
        this.rebuildEntries();

        this.m_142416_(Button.m_253074_(
                        Component.m_237115_("screen.better_soul_stone.soul_stone_toggle.close"),
                        button -> m_7379_()
                )
                .m_252987_(8, 8, 44, 20)
                .m_253136_());

        int left = this.listLeft();
        this.searchBox = new EditBox(
                this.f_96547_,
                left,
                26,
                this.listWidth(),
                18,
                Component.m_237115_("screen.better_soul_stone.soul_stone_toggle.search")
        );
        this.searchBox.m_94199_(64);
        // Resets to the top so a shorter result list never starts scrolled past its end.
        this.searchBox.m_94151_(value -> {
            this.scrollOffset = 0;
            this.rebuildVisibleEntries();
        });
        this.m_142416_(this.searchBox);

        // The responder only fires on later edits, so the first filter pass is run here.
        this.rebuildVisibleEntries();
        this.requestToggles();
    }

    @Override
    public boolean m_7043_() {
        // False means the game keeps running while this screen is open.
        return false;
    }

    @Override
    public void m_7379_() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null) {
            // A refresh is only requested while a player exists, that is, while in a world.
            BetterSoulStoneSyncing.CHANNEL.sendToServer(new RefreshSoulStoneEffectsPacket());
        }
        super.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 0xFFFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        this.renderList(graphics, mouseX, mouseY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Widgets get the click first, so the close button and search box take priority over the
        // list.
        if (super.m_6375_(mouseX, mouseY, button)) {
            return true;
        }

        if (button != 0 || !this.isMouseInList(mouseX, mouseY)) {
            return false;
        }

        SoulStoneEntry entry = this.getEntryAt(mouseY);
        if (entry == null) {
            return false;
        }

        int rowTop = this.rowTop(entry);
        // Matches the rectangle drawn by renderToggle. For example, with listRight 400 it spans x
        // 340..392 and y rowTop+5..rowTop+21.
        int toggleLeft = this.listRight() - TOGGLE_WIDTH - 8;
        if (mouseX >= toggleLeft && mouseX <= toggleLeft + TOGGLE_WIDTH
                && mouseY >= rowTop + 5 && mouseY <= rowTop + ROW_HEIGHT - 5) {
            // Only a request is sent. The shown state flips once SoulStoneToggleClientState
            // reports the new value.
            boolean enabled = SoulStoneToggleClientState.isEnabled(entry.id());
            BetterSoulStoneSyncing.CHANNEL.sendToServer(new SetSoulStoneTogglePacket(entry.id(), !enabled));
            return true;
        }

        return false;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (!this.isMouseInList(mouseX, mouseY)) {
            return super.m_6050_(mouseX, mouseY, delta);
        }

        int maxScroll = this.maxScroll();
        // With nothing to scroll, the event is reported as unhandled.
        if (maxScroll <= 0) {
            return false;
        }

        // One wheel notch (delta ±1) moves one 26 px row. Scrolling up lowers the offset. For
        // example, an offset of 40 with delta -1 gives 66, then it is clamped to maxScroll.
        this.scrollOffset = Mth.m_14045_(this.scrollOffset - (int) (delta * ROW_HEIGHT), 0, maxScroll);
        return true;
    }

    private void renderList(GuiGraphics graphics, int mouseX, int mouseY) {
        int left = this.listLeft();
        int right = this.listRight();
        int top = this.listTop();
        int bottom = this.listBottom();

        graphics.m_280509_(left - 1, top - 1, right + 1, bottom + 1, 0xAA000000);
        graphics.m_280509_(left, top, right, bottom, 0xCC101014);

        if (this.visibleEntries.isEmpty()) {
            graphics.m_280653_(
                    this.f_96547_,
                    Component.m_237115_("screen.better_soul_stone.soul_stone_toggle.empty"),
                    this.f_96543_ / 2,
                    (top + bottom) / 2 - 4,
                    0xFFAAAAAA
            );
            return;
        }

        // Clipping cuts off rows that only partly fit at the top and bottom of the box.
        graphics.m_280588_(left, top, right, bottom);

        // For example, scrollOffset 60 gives firstIndex 2 and y = top - 8, so row 2 starts 8 px
        // above the box and is clipped. The loop stops once y reaches bottom.
        int firstIndex = this.scrollOffset / ROW_HEIGHT;
        int y = top - this.scrollOffset % ROW_HEIGHT;
        for (int i = firstIndex; i < this.visibleEntries.size() && y < bottom; i++, y += ROW_HEIGHT) {
            this.renderEntry(graphics, this.visibleEntries.get(i), left, right, y, mouseX, mouseY);
        }

        graphics.m_280618_();
        // The tooltip is drawn after clipping ends so it can extend outside the list.
        this.renderItemTooltip(graphics, mouseX, mouseY);
    }

    private void renderEntry(GuiGraphics graphics, SoulStoneEntry entry, int left, int right, int y, int mouseX, int mouseY) {
        // The upper bound is exclusive so that the shared edge of two rows highlights only one of
        // them.
        boolean hovered = mouseX >= left && mouseX <= right && mouseY >= y && mouseY < y + ROW_HEIGHT;
        // The fill stops 1 px short of the row height, leaving a dark line between rows.
        graphics.m_280509_(left, y, right, y + ROW_HEIGHT - 1, hovered ? 0x663B3B48 : 0x331F1F28);

        // Ids without a matching item have an empty stack. They get no icon, and their name falls
        // back to the id.
        if (!entry.stack().m_41619_()) {
            graphics.m_280480_(entry.stack(), left + 6, y + 5);
        }

        // Text starts past the 16 px icon column and stops 16 px before the toggle. The 24 px
        // floor keeps the width positive.
        int textLeft = left + 28;
        int textRight = right - TOGGLE_WIDTH - 16;
        int textWidth = Math.max(24, textRight - textLeft);

        // Both strings are cut to the width that fits, not wrapped.
        String name = this.f_96547_.m_92834_(entry.name().getString(), textWidth);
        String id = this.f_96547_.m_92834_(entry.id(), textWidth);

        graphics.m_280056_(this.f_96547_, name, textLeft, y + 4, 0xFFFFFFFF, false);
        graphics.m_280056_(this.f_96547_, id, textLeft, y + 15, 0xFF8A8A95, false);

        this.renderToggle(graphics, entry, right - TOGGLE_WIDTH - 8, y + 5);
    }

    private void renderToggle(GuiGraphics graphics, SoulStoneEntry entry, int x, int y) {
        boolean enabled = SoulStoneToggleClientState.isEnabled(entry.id());
        int color = enabled ? 0xFF2F7D56 : 0xFF773333;
        int border = enabled ? 0xFF74D99B : 0xFFD97979;
        Component label = Component.m_237115_(enabled
                ? "screen.better_soul_stone.soul_stone_toggle.enabled"
                : "screen.better_soul_stone.soul_stone_toggle.disabled");

        // The outer fill uses the border colour, and the inner fill, inset by 1 px, leaves a 1 px
        // frame around a 16 px high button.
        graphics.m_280509_(x, y, x + TOGGLE_WIDTH, y + 16, border);
        graphics.m_280509_(x + 1, y + 1, x + TOGGLE_WIDTH - 1, y + 15, color);
        graphics.m_280653_(this.f_96547_, label, x + TOGGLE_WIDTH / 2, y + 4, 0xFFFFFFFF);
    }

    private void renderItemTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
        if (!this.isMouseInList(mouseX, mouseY)) {
            return;
        }

        SoulStoneEntry entry = this.getEntryAt(mouseY);
        if (entry == null || entry.stack().m_41619_()) {
            return;
        }

        int left = this.listLeft() + 6;
        int top = this.rowTop(entry) + 5;
        // The hotspot is the 16×16 icon drawn at left+6, rowTop+5.
        if (mouseX >= left && mouseX <= left + 16 && mouseY >= top && mouseY <= top + 16) {
            graphics.m_280153_(this.f_96547_, entry.stack(), mouseX, mouseY);
        }
    }

    private void rebuildEntries() {
        this.entries.clear();
        // The registry is initialized before its ids are read, because this screen may be the
        // first user.
        SoulStoneRegistry.initialize();

        for (String id : SoulStoneRegistry.getAllSoulStoneIds()) {
            // Ids are looked up in the better_soul_stone namespace. A null lookup gives an empty
            // stack.
            Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("better_soul_stone", id));
            ItemStack stack = item == null ? ItemStack.f_41583_ : new ItemStack(item);
            Component name = stack.m_41619_() ? Component.m_237113_(id) : stack.m_41786_();
            this.entries.add(new SoulStoneEntry(id, stack, name));
        }

        // Sorted by display name, ignoring case. Ties are broken by id, so entries with the same
        // name keep a fixed order.
        this.entries.sort(Comparator.comparing((SoulStoneEntry entry) -> entry.name().getString(), String.CASE_INSENSITIVE_ORDER)
                .thenComparing(SoulStoneEntry::id));
    }

    private void rebuildVisibleEntries() {
        this.visibleEntries.clear();

        // With no search box the query is empty and every entry passes. Otherwise the query is
        // trimmed, lowercased with the root locale, and matched as a substring of either the name
        // or the id.
        String query = this.searchBox == null ? "" : this.searchBox.m_94155_().trim().toLowerCase(Locale.ROOT);

        for (SoulStoneEntry entry : this.entries) {
            String name = entry.name().getString().toLowerCase(Locale.ROOT);
            String id = entry.id().toLowerCase(Locale.ROOT);
            if (query.isEmpty() || name.contains(query) || id.contains(query)) {
                this.visibleEntries.add(entry);
            }
        }

        // Re-clamped because a smaller list or a taller window can shrink maxScroll below the
        // current offset.
        this.scrollOffset = Mth.m_14045_(this.scrollOffset, 0, this.maxScroll());
    }

    private void requestToggles() {
        if (this.requestedToggles) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // With no player yet, the flag stays false, so the next setup, for example after a resize,
        // can try again.
        if (minecraft.f_91074_ == null) {
            return;
        }

        this.requestedToggles = true;
        BetterSoulStoneSyncing.CHANNEL.sendToServer(new RequestSoulStoneTogglesPacket());
    }

    private boolean isMouseInList(double mouseX, double mouseY) {
        return mouseX >= this.listLeft()
                && mouseX <= this.listRight()
                && mouseY >= this.listTop()
                && mouseY <= this.listBottom();
    }

    private SoulStoneEntry getEntryAt(double mouseY) {
        // For example, listTop 52, mouseY 100 and scrollOffset 30 give (48 + 30) / 26 = 3. Callers
        // check isMouseInList first, so the truncating cast only sees offsets at or below the list
        // top.
        int index = (int) ((mouseY - this.listTop() + this.scrollOffset) / ROW_HEIGHT);
        if (index < 0 || index >= this.visibleEntries.size()) {
            return null;
        }
        return this.visibleEntries.get(index);
    }

    private int rowTop(SoulStoneEntry entry) {
        // A row missing from visibleEntries is placed one row above the list top, so the hit tests
        // built on it fail.
        int index = this.visibleEntries.indexOf(entry);
        if (index < 0) {
            return -ROW_HEIGHT;
        }
        return this.listTop() + index * ROW_HEIGHT - this.scrollOffset;
    }

    private int listLeft() {
        return this.f_96543_ / 2 - this.listWidth() / 2;
    }

    private int listRight() {
        return this.listLeft() + this.listWidth();
    }

    private int listWidth() {
        // Window width minus 20 px on each side, clamped to 260..420. For example, width 854 gives
        // 420, and width 200 gives 260, which is wider than the window.
        return Mth.m_14045_(this.f_96543_ - 40, MIN_LIST_WIDTH, MAX_LIST_WIDTH);
    }

    private int listTop() {
        return 52;
    }

    private int listBottom() {
        // The list runs from y 52 down to 18 px above the window bottom.
        return this.f_96544_ - 18;
    }

    private int listHeight() {
        // Floored at 0 so very short windows don't produce a negative height.
        return Math.max(0, this.listBottom() - this.listTop());
    }

    private int maxScroll() {
        // For example, 10 entries (260 px) in a 200 px list give maxScroll 60. A list that fits
        // gives 0.
        return Math.max(0, this.visibleEntries.size() * ROW_HEIGHT - this.listHeight());
    }

    /**
     * stack is empty when no item matches the id. name is then the literal id, otherwise the
     * stack's display name.
     */
    private record SoulStoneEntry(String id, ItemStack stack, Component name) {
    }
}
