// Stand-in for Minecraft's LootDataManager.
package net.minecraft.world.level.storage.loot;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

// Entity tables only: entities/<type> rolls that entity's own loot.
public class LootDataManager {
    public LootTable m_278676_(ResourceLocation id) {
        return new LootTable(params -> params.get(LootContextParams.f_81455_) instanceof LivingEntity e && id.equals(e.m_5743_())
                ? List.of(e.lootTableRoll(0)).stream().filter(s -> !s.m_41619_()).toList() : List.of());
    }
}
