// Stand-in for Minecraft's CraftingMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class CraftingMenu extends AbstractContainerMenu {
    private final ContainerLevelAccess access;

    public CraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.f_39968_, containerId);
        this.access = access;
    }

    // The game closes a crafting menu once its player is away from the table.
    @Override
    public boolean m_6875_(Player player) {
        return access.level().m_8055_(access.pos()).m_60713_(net.minecraft.world.level.block.Blocks.f_50091_);
    }
}
