// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    protected final BlockPos f_58858_;
    public boolean changed;

    protected BlockEntity(BlockPos pos, BlockState state) {
        this.f_58858_ = pos;
    }

    /**
     * Only flags; Minecraft's notifies the level.
     */
    public void m_6596_() { changed = true; }
}
