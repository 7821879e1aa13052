// Stand-in for Minecraft's MerchantContainer.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class MerchantContainer extends SimpleContainer {
    private int selectionHint;

    /**
     * Takes no merchant, unlike the game's constructor, which is given one.
     */
    public MerchantContainer() {
        super(3);
    }
}
