// Stand-in for Minecraft's Blaze.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Blaze extends Monster {
    public static final EntityType<Blaze> TYPE = EntityType.vanilla("blaze", Blaze::new, MobCategory.MONSTER, 0.6F, 1.8F);

    public Blaze(EntityType<? extends Blaze> type, Level level) {
        super(type, level);
    }

    /**
     * Always one plus the looting level here, while the game's roll can give nothing.
     */
    @Override public ItemStack lootTableRoll(int lootingLevel) { return new ItemStack(Items.f_42585_, 1 + lootingLevel); }
}
