/*
 * Lists six parent stone ids and subscribes to one special-ability event, check_creation_power.
 * When that event arrives with a non-null payload, the payload is stored through
 * SoulStoneSpecialAbilityContext.setCurrentContainer for other code to read.
 */
package com.seldara.better_soul_stone.item.minecraft.player.creation;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.item.base.BaseSupremeSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.special_ability.ISoulStoneSpecialAbility;
import com.seldara.better_soul_stone.util.SoulStoneSpecialAbilityContext;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

@SoulStoneItems(
        id = "creation_soul_stone",
        parentIds = {"brewing_soul_stone", "enchant_soul_stone", "forge_soul_stone",
                "recipe_soul_stone", "smelting_soul_stone", "stonecutter_soul_stone"
        }
)
public class CreationSoulStone extends BaseSupremeSoulStone implements ISoulStoneSpecialAbility {

    @Override
    public List<String> getTriggerEvents() {
        // This is the only event id this stone asks for, yet onSpecialTrigger still checks the id
        // itself.
        return List.of("check_creation_power");
    }

    @Override
    public void onSpecialTrigger(String eventId, Object payload, LivingEntity wearer, ItemStack soulStone) {
        // Any other event id or a null payload is ignored, and the stored container is left as it
        // was.
        if (eventId.equals("check_creation_power") && payload != null) {
            SoulStoneSpecialAbilityContext.setCurrentContainer(payload);
        }
    }

    @Override
    public String getSoulStoneType() {
        return "creation";
    }
}
