// Stand-in for Curios's CurioInventoryCapability.
package top.theillusivec4.curios.common.capability;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public class CurioInventoryCapability implements ICuriosItemHandler {
    private final LivingEntity wearer;
    private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

    public CurioInventoryCapability(LivingEntity wearer) {
        this.wearer = wearer;
    }

    public Map<String, ICurioStacksHandler> getCurios() { return curios; }
    public Optional<ICurioStacksHandler> getStacksHandler(String identifier) { return Optional.ofNullable(curios.get(identifier)); }

    public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
        List<SlotResult> found = new ArrayList<>();
        curios.forEach((id, handler) -> {
            for (int i = 0; i < handler.getSlots(); i++) {
                ItemStack stack = handler.getStacks().getStackInSlot(i);
                // Curios treats a slot past the end of the render list as not visible, but this
                // stub reads the flag unchecked, so a shorter list throws here.
                if (!stack.m_41619_() && filter.test(stack)) found.add(new SlotResult(new SlotContext(id, wearer, i, false, handler.getRenders().get(i)), stack));
            }
        });
        return found;
    }

    public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) { return findCurios(filter).stream().findFirst(); }
}
