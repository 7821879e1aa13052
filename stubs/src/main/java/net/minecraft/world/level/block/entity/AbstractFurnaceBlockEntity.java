// Stand-in for Minecraft's AbstractFurnaceBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractFurnaceBlockEntity extends BlockEntity {
    public int f_58316_;
    public int f_58317_;

    /**
     * Minecraft's also takes entity, recipe types.
     */
    protected AbstractFurnaceBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }
}
