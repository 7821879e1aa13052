// Stand-in for Minecraft's SkullModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public class SkullModel extends SkullModelBase {
    /**
     * Ignores root and builds no head parts.
     */
    public SkullModel(ModelPart root) {
    }
}
