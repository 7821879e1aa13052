package com.seldara.better_soul_stone.item.base;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.soul_stone.manager.SoulStoneManager;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneInventoryClick;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.font.FontSet;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import com.seldara.better_soul_stone.font.AttributesSoulStoneFont;
import com.seldara.better_soul_stone.font.BlockSoulStoneFont;
import com.seldara.better_soul_stone.font.BondSoulStoneFont;
import com.seldara.better_soul_stone.font.CreationSoulStoneFont;
import com.seldara.better_soul_stone.font.DestructionSoulStoneFont;
import com.seldara.better_soul_stone.font.EGOSoulStoneFont;
import com.seldara.better_soul_stone.font.GamemodeSoulStoneFont;
import com.seldara.better_soul_stone.font.GameplaySoulStoneFont;
import com.seldara.better_soul_stone.font.MemorySoulStoneFont;
import com.seldara.better_soul_stone.font.ParanoiaSoulStoneFont;
import com.seldara.better_soul_stone.font.PermissionSoulStoneFont;
import com.seldara.better_soul_stone.font.WeatherSoulStoneFont;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Every soul stone: a single-stack item worn in a Curios slot. Its logic is the item itself; the
 * capability interfaces it implements decide what it reacts to.
 */
public abstract class BaseSoulStone extends Item implements ICurioItem {
    /**
     * Cooldowns live in the wearer's persistent data, by ability id, as the game time they end.
     */
    private static final String COOLDOWNS_KEY = "better_soul_stone.Cooldowns";

    public BaseSoulStone() {
        this(new Item.Properties().m_41487_(1));
    }

    public BaseSoulStone(Item.Properties properties) {
        super(properties);
    }

    public String getSoulStoneId() {
        SoulStoneItems annotation = getClass().getAnnotation(SoulStoneItems.class);
        return annotation == null ? "" : annotation.id();
    }

    /**
     * Picks the font the stone's name is drawn with. Stones without a type of their own use the
     * default font.
     */
    public String getSoulStoneType() {
        return "default";
    }

    public Multimap<Attribute, AttributeModifier> getBaseAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        return HashMultimap.create();
    }

    /**
     * The stone's own modifiers and, recursively, those of each stone it bundles; a switched-off
     * stone adds none of its own.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        return SoulStoneManager.getAttributeModifiers(new SlotResult(slotContext, stack), uuid, false);
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        SoulStoneManager.refresh(slotContext.entity());
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        SoulStoneManager.refresh(slotContext.entity());
    }

    public String getAbilityId() {
        return getSoulStoneId();
    }

    /**
     * Zero means the ability has no cooldown.
     */
    public int getCooldownTicks() {
        return 0;
    }

    public boolean isOnCooldown(LivingEntity entity, ItemStack stack) {
        CompoundTag cooldowns = entity.getPersistentData().m_128469_(COOLDOWNS_KEY);
        return cooldowns.m_128454_(getAbilityId()) > entity.m_9236_().m_46467_();
    }

    public void setCooldown(LivingEntity entity, ItemStack stack) {
        CompoundTag cooldowns = entity.getPersistentData().m_128469_(COOLDOWNS_KEY);
        cooldowns.m_128356_(getAbilityId(), entity.m_9236_().m_46467_() + getCooldownTicks());
        entity.getPersistentData().m_128365_(COOLDOWNS_KEY, cooldowns);
    }

    /**
     * The stone's name is drawn with the font of its type. The font is built on first use, from the
     * game's own glyphs, and kept; a type without a font of its own keeps the game's font.
     */
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private Font font;

            @Override
            public Font getFont(ItemStack stack, FontContext context) {
                if (font == null) {
                    Function<ResourceLocation, FontSet> glyphs = Minecraft.m_91087_().f_91062_.f_92713_;
                    font = switch (getSoulStoneType()) {
                        case "attributes" -> new AttributesSoulStoneFont(glyphs, false);
                        case "block" -> new BlockSoulStoneFont(glyphs, false);
                        case "bond" -> new BondSoulStoneFont(glyphs, false);
                        case "creation" -> new CreationSoulStoneFont(glyphs, false);
                        case "destruction" -> new DestructionSoulStoneFont(glyphs, false);
                        case "ego" -> new EGOSoulStoneFont(glyphs, false);
                        case "gamemode" -> new GamemodeSoulStoneFont(glyphs, false);
                        case "gameplay" -> new GameplaySoulStoneFont(glyphs, false);
                        case "memory" -> new MemorySoulStoneFont(glyphs, false);
                        case "paranoia" -> new ParanoiaSoulStoneFont(glyphs, false);
                        case "permission" -> new PermissionSoulStoneFont(glyphs, false);
                        case "weather" -> new WeatherSoulStoneFont(glyphs, false);
                        default -> null;
                    };
                }
                return font;
            }
        });
    }

    /**
     * A right click on the stone in an inventory slot, with nothing on the cursor, goes to the stone's
     * inventory-click logic. The click is then used up.
     */
    @Override
    public boolean m_142207_(ItemStack stack, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
        if (action == ClickAction.SECONDARY && other.m_41619_() && this instanceof ISoulStoneInventoryClick click) {
            click.onInventoryRightClick(player, stack);
            return true;
        }
        return false;
    }
}
