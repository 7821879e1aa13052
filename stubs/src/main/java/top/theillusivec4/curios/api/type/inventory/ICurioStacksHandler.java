// Stand-in for Curios's ICurioStacksHandler.
package top.theillusivec4.curios.api.type.inventory;

import java.util.List;
import java.util.UUID;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public interface ICurioStacksHandler {
    IDynamicStackHandler getStacks();
    int getSlots();
    List<Boolean> getRenders();
    void addTransientModifier(AttributeModifier modifier);
    void removeModifier(UUID id);
}
