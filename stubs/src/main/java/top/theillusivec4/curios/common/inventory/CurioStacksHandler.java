// Stand-in for Curios's CurioStacksHandler.
package top.theillusivec4.curios.common.inventory;

import com.google.common.collect.Multimap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.event.CurioChangeEvent;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CurioStacksHandler implements ICurioStacksHandler, IDynamicStackHandler {
    private final LivingEntity wearer;
    private final String identifier;
    private final int baseSize;
    private final List<ItemStack> stacks = new ArrayList<>();
    private final List<Boolean> renders = new ArrayList<>();
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public CurioStacksHandler(LivingEntity wearer, String identifier, int size) {
        this.wearer = wearer;
        this.identifier = identifier;
        this.baseSize = size;
        resize();
    }

    public IDynamicStackHandler getStacks() { return this; }
    public int getSlots() { return stacks.size(); }
    public List<Boolean> getRenders() { return renders; }
    public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }

    public void addTransientModifier(AttributeModifier modifier) {
        modifiers.put(modifier.m_22209_(), modifier);
        resize();
    }

    public void removeModifier(UUID id) {
        modifiers.remove(id);
        resize();
    }

    // Slots dropped by a smaller size take their stacks with them.
    private void resize() {
        double size = baseSize;
        // Every modifier's amount is simply added to the base size, whatever its operation, while
        // Curios also applies the multiplying operations.
        for (AttributeModifier m : modifiers.values()) size += m.m_22218_();
        int target = Math.max(0, (int) size);
        while (stacks.size() > target) {
            setStackInSlot(stacks.size() - 1, ItemStack.f_41583_);
            stacks.remove(stacks.size() - 1);
            renders.remove(renders.size() - 1);
        }
        while (stacks.size() < target) {
            stacks.add(ItemStack.f_41583_);
            renders.add(true);
        }
    }

    // As Curios does on a change of stack: the old curio is unequipped, the new one equipped, with their attribute modifiers.
    public void setStackInSlot(int slot, ItemStack stack) {
        ItemStack old = stacks.set(slot, stack);
        if (ItemStack.m_41728_(old, stack)) return;
        SlotContext ctx = new SlotContext(identifier, wearer, slot, false, renders.get(slot));
        UUID uuid = CuriosApi.getSlotUuid(ctx);
        if (old.m_41720_() instanceof ICurioItem curio) {
            Multimap<Attribute, AttributeModifier> mods = curio.getAttributeModifiers(ctx, uuid, old);
            wearer.m_21204_().m_22161_(mods);
            curio.onUnequip(ctx, stack, old);
        }
        if (stack.m_41720_() instanceof ICurioItem curio) {
            wearer.m_21204_().m_22178_(curio.getAttributeModifiers(ctx, uuid, stack));
            curio.onEquip(ctx, old, stack);
        }
        MinecraftForge.EVENT_BUS.post(new CurioChangeEvent(wearer, identifier, slot, old, stack));
        syncToClient(slot, stack);
    }

    // Curios sends a server player's slots to that player's client.
    private void syncToClient(int slot, ItemStack stack) {
        Minecraft mc = Minecraft.m_91087_();
        // No packet is sent here: the copy goes straight into the local client player's handler,
        // and only when that player's UUID matches the wearer's in the same game instance.
        if (!(wearer instanceof ServerPlayer) || mc == null || mc.f_91074_ == null || !mc.f_91074_.m_20148_().equals(wearer.m_20148_())) return;
        CuriosApi.getCuriosInventory(mc.f_91074_).ifPresent(client -> client.getStacksHandler(identifier).ifPresent(h -> {
            if (slot < h.getSlots()) h.getStacks().setStackInSlot(slot, stack.m_41777_());
        }));
    }
}
