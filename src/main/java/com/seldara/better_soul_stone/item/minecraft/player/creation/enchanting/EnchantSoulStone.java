/*
 * Reacts to two named events from an enchanting flow. On "canReEnchant" it sets the payload's flag
 * to true. On "onEnchantAbility" it builds a result from the input item, with enchantments chosen
 * at the clicked slot's cost plus 30, and hands that result to the payload's modifier through
 * finish. Any other event id, or a payload of the wrong type, is ignored.
 */
package com.seldara.better_soul_stone.item.minecraft.player.creation.enchanting;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.EnchantAbilityPayload;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.ISoulStoneSpecialAbility;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

import org.jetbrains.annotations.NotNull;

@SoulStoneItems(id = "enchant_soul_stone")
public class EnchantSoulStone extends BaseSoulStone implements ISoulStoneSpecialAbility {
    public boolean m_5812_(@NotNull ItemStack stack) {
        return true;
    }

    @Override
    public List<String> getTriggerEvents() {
        return List.of(
                "onEnchantAbility",
                "canReEnchant"
        );
    }

    @Override
    public void onSpecialTrigger(String eventId, Object payloadObj, LivingEntity wearer, ItemStack soulStoneStack) {
        // The re-enchant check returns at once, so it never falls through to the enchanting path
        // below.
        if ("canReEnchant".equals(eventId) && payloadObj instanceof EnchantAbilityPayload.CanReEnchantPayload reEnchantPayload) {
            reEnchantPayload.setCanReEnchant(true);
            return;
        }
        if (!"onEnchantAbility".equals(eventId) || !(payloadObj instanceof EnchantAbilityPayload enchantPayload)) {
            return;
        }
        int clickedID = enchantPayload.clickedID();
        int[] costs = enchantPayload.costs();
        // A clicked index outside costs, such as -1 or 3 for a three-entry array, ends the call
        // before finish is reached.
        if (clickedID < 0 || clickedID >= costs.length) {
            return;
        }
        ItemStack inputItem = enchantPayload.inputItem();
        // Example: a cost of 10 at the clicked slot gives 40 as the level passed to the
        // enchantment pick.
        int boostedLevel = costs[clickedID] + 30;
        ItemStack resultStack = inputItem.m_41777_();
        boolean isBook = inputItem.m_150930_(Items.f_42517_);
        // When isBook holds, the result becomes a fresh Items.f_42690_ stack, so the loop below
        // takes the EnchantedBookItem branch for every instance.
        if (isBook) {
            resultStack = new ItemStack(Items.f_42690_);
            if (inputItem.m_41782_()) {
                resultStack.m_41751_(inputItem.m_41783_().m_6426_());
            }
        }

        // Enchantments are picked for the input, as the table does: an enchanted book takes none.
        List<EnchantmentInstance> enchants = EnchantmentHelper.m_220297_(
                wearer.m_217043_(), inputItem, boostedLevel, true);
        // A null or empty list skips the loop, yet finish is still called with the unenchanted
        // result.
        if (enchants != null && !enchants.isEmpty()) {
            for (EnchantmentInstance inst : enchants) {
                // Each instance is added through EnchantedBookItem when the result is an
                // Items.f_42690_ stack; otherwise it is applied with its f_44947_ and f_44948_
                // fields.
                if (resultStack.m_150930_(Items.f_42690_)) {
                    EnchantedBookItem.m_41153_(resultStack, inst);
                } else {
                    resultStack.m_41663_(inst.f_44947_, inst.f_44948_);
                }
            }
        }
        enchantPayload.modifier().finish(resultStack);
    }
}
