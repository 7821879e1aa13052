// Stand-in for Minecraft's BakedModel.
package net.minecraft.client.resources.model;

import java.util.List;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public interface BakedModel {
    List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random);

    /**
     * Always solid here; Forge's default derives the type from the item.
     */
    default List<RenderType> getRenderTypes(ItemStack stack, boolean fabulous) { return List.of(RenderType.m_110451_()); }
}
