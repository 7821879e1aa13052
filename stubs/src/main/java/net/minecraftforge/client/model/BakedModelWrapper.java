// Stand-in for Forge's BakedModelWrapper.
package net.minecraftforge.client.model;

import java.util.List;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Only m_213637_ and getRenderTypes delegate to originalModel here; Forge's wrapper forwards every
 * BakedModel method.
 */
public abstract class BakedModelWrapper<T extends BakedModel> implements BakedModel {
    protected final T originalModel;

    public BakedModelWrapper(T originalModel) {
        this.originalModel = originalModel;
    }

    public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) { return originalModel.m_213637_(state, side, random); }
    public List<RenderType> getRenderTypes(ItemStack stack, boolean fabulous) { return originalModel.getRenderTypes(stack, fabulous); }
}
