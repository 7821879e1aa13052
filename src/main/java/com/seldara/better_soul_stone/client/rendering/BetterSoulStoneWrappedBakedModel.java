package com.seldara.better_soul_stone.client.rendering;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.model.BakedModelWrapper;

/**
 * The wrapped model as it was, drawn with the given render type instead of its own.
 */
public class BetterSoulStoneWrappedBakedModel extends BakedModelWrapper<BakedModel> {
    private final RenderType renderType;

    public BetterSoulStoneWrappedBakedModel(BakedModel originalModel, RenderType renderType) {
        super(originalModel);
        this.renderType = renderType;
    }

    @Override
    public List<RenderType> getRenderTypes(ItemStack stack, boolean fabulous) {
        return List.of(renderType);
    }
}
