// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public abstract class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = EntityType.vanilla("player", null, MobCategory.MISC, 0.6F, 1.8F);

    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final Map<ResourceLocation, Integer> stats = new HashMap<>();
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;
    public int f_36078_;
    public int autoSpinAttackTicks;
    private boolean shiftKeyDown;

    protected Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(TYPE, level);
        this.gameProfile = profile;
        this.uuid = profile.getId();
        m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        m_146922_(yRot);
        m_21204_().add(Attributes.f_22281_);
        m_21204_().add(Attributes.f_22283_);
        m_21204_().add(Attributes.f_22286_);
        m_21204_().add(ForgeMod.BLOCK_REACH.get());
        m_21204_().add(ForgeMod.ENTITY_REACH.get());
        m_21051_(Attributes.f_22281_).m_22100_(1.0);
        m_21051_(Attributes.f_22279_).m_22100_(0.1);
        f_36095_ = new InventoryMenu(inventory);
        f_36096_ = f_36095_;
    }

    public abstract boolean m_7500_();

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        cooldowns.m_41518_();
        if (autoSpinAttackTicks > 0) autoSpinAttackTicks--;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /**
     * Fixed at the standing height, whereas in the game crouching or swimming lowers it.
     */
    @Override public float m_20192_() { return 1.62F; }
    public GameProfile m_36316_() { return gameProfile; }
    public String m_6302_() { return gameProfile.getName(); }
    @Override public Component m_7755_() { return Component.m_237113_(gameProfile.getName()); }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public FoodData m_36324_() { return foodData; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public void m_6885_() { }
    public int m_36322_() { return 0; }
    public void m_36220_(ResourceLocation stat) { stats.merge(stat, 1, Integer::sum); }
    /**
     * Only lowers the level, floored at 0, whereas the game's version also resets progress and
     * draws a new enchantment seed.
     */
    public void m_7408_(ItemStack stack, int levels) { f_36078_ = Math.max(0, f_36078_ - levels); }
    public void m_204079_(int ticks) { autoSpinAttackTicks = ticks; }
    @Override public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean down) { shiftKeyDown = down; }
    public void m_5661_(Component message, boolean actionBar) { }
    public void displayClientMessage(Component message, boolean actionBar) { m_5661_(message, actionBar); }

    @Override public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : super.m_21120_(hand); }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.m_6836_(inventory.f_35977_, stack);
        else super.m_21008_(hand, stack);
    }

    public void m_5706_(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        // As the game's attack: the damage scales with the charge since the last attack, which it resets.
        float charge = Math.min(1.0F, (f_20922_ + 0.5F) * (float) m_21133_(Attributes.f_22283_) / 20.0F);
        // Unlike the game, there is no critical hit, knockback, sweep or enchantment bonus, just
        // base damage times the charge factor.
        target.m_6469_(m_269291_().m_269075_(this), (float) m_21133_(Attributes.f_22281_) * (0.2F + charge * charge * 0.8F));
        f_20922_ = 0;
    }

    // As Forge's toss: the dropped stack lands only if ItemTossEvent is not cancelled.
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        // Unlike the game, the item gets no throw velocity or pickup delay, and includeThrowerName
        // is ignored.
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        if (MinecraftForge.EVENT_BUS.post(new ItemTossEvent(item, this))) return null;
        m_9236_().m_7967_(item);
        return item;
    }

    /**
     * dropAround and includeThrowerName are ignored, and no velocity or pickup delay is set,
     * unlike the game.
     */
    public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    public double getBlockReach() { return m_21133_(ForgeMod.BLOCK_REACH.get()); }
    public double getEntityReach() { return m_21133_(ForgeMod.ENTITY_REACH.get()); }
}
