// Stand-in for Forge's LivingEntityUseItemEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public abstract class LivingEntityUseItemEvent extends LivingEvent {
    private final ItemStack item;
    private int duration;

    private LivingEntityUseItemEvent(LivingEntity entity, ItemStack item, int duration) {
        super(entity);
        this.item = item;
        this.duration = duration;
    }

    public ItemStack getItem() { return item; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }

    public static class Start extends LivingEntityUseItemEvent {
        public Start(LivingEntity e, ItemStack item, int duration) { super(e, item, duration); }
    }

    public static class Tick extends LivingEntityUseItemEvent {
        public Tick(LivingEntity e, ItemStack item, int duration) { super(e, item, duration); }
    }

    public static class Stop extends LivingEntityUseItemEvent {
        public Stop(LivingEntity e, ItemStack item, int duration) { super(e, item, duration); }
    }

    public static class Finish extends LivingEntityUseItemEvent {
        private ItemStack result;

        public Finish(LivingEntity e, ItemStack item, int duration, ItemStack result) {
            super(e, item, duration);
            this.result = result;
        }

        /**
         * Unlike Forge, Finish has no setResultStack, so the result cannot be replaced.
         */
        public ItemStack getResultStack() { return result; }
    }
}
