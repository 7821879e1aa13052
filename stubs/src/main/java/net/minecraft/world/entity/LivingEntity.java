// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes = new AttributeMap();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final RandomSource random = RandomSource.m_216327_();
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;
    private ItemStack lastMainHand = ItemStack.f_41583_;
    protected ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private float health;
    private float absorption;
    private float lastHurt;
    private boolean dead;
    private LivingEntity lastHurtByMob;
    public float f_20900_;
    public float f_20902_;
    public int f_20919_;
    public int f_20936_;
    public int f_20922_;
    public boolean swinging;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        // Every living entity here gets this fixed attribute list, and Mob adds three more, while
        // the game builds the map from each type's registered default attributes.
        for (Attribute a : List.of(Attributes.f_22276_, Attributes.f_22278_, Attributes.f_22279_, Attributes.f_22284_, Attributes.f_22285_,
                ForgeMod.SWIM_SPEED.get(), ForgeMod.NAMETAG_DISTANCE.get(), ForgeMod.ENTITY_GRAVITY.get(), ForgeMod.STEP_HEIGHT_ADDITION.get())) {
            attributes.add(a);
        }
        health = 20.0F;
    }

    @Override protected void m_8097_() { }
    /**
     * Loads nothing here, and the save below writes only Health, while the game also stores
     * absorption, effects, attributes and more.
     */
    @Override protected void m_7378_(CompoundTag tag) { }
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128350_("Health", health); }
    /**
     * Returns null in this stub, unlike the game, which returns a packet that adds the entity on
     * clients.
     */
    @Override public Packet<ClientGamePacketListener> m_5654_() { return null; }

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        if (f_19802_ > 0) f_19802_--;
        f_20922_++;
        if (!m_9236_().f_46443_) {
            ItemStack now = m_21205_();
            if (!ItemStack.m_41728_(now, lastMainHand)) {
                MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, EquipmentSlot.MAINHAND, lastMainHand, now));
                attributes.m_22161_(lastMainHand.m_41720_().m_7167_(EquipmentSlot.MAINHAND));
                attributes.m_22178_(now.m_41720_().m_7167_(EquipmentSlot.MAINHAND));
                lastMainHand = now.m_41777_();
            }
        }
        new ArrayList<>(activeEffects.values()).forEach(e -> {
            // Expired effects are dropped with no expiry event and no removal callback, unlike the
            // game.
            if (!e.tick(this)) activeEffects.remove(e.m_19544_());
        });
        updateUsingItem();
        // Removal after 20 death ticks happens here even in a client level, while the game removes
        // the entity only on the server.
        if (m_21224_() && ++f_20919_ >= 20 && !(this instanceof net.minecraft.world.entity.player.Player)) m_146870_();
    }

    public RandomSource m_217043_() { return random; }
    public AttributeMap m_21204_() { return attributes; }
    public AttributeMap getAttributes() { return attributes; }
    public AttributeInstance m_21051_(Attribute a) { return attributes.m_22146_(a); }

    public double m_21133_(Attribute a) {
        AttributeInstance i = m_21051_(a);
        return i == null ? a.m_22082_() : i.m_22135_();
    }

    public float m_21223_() { return health; }
    public float getHealth() { return health; }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public void m_21153_(float value) { health = Math.max(0, Math.min(value, m_21233_())); }
    public float m_6103_() { return absorption; }
    public void m_7911_(float amount) { absorption = Math.max(0, amount); }
    public boolean m_21224_() { return health <= 0.0F; }
    @Override public boolean m_6084_() { return !m_213877_() && !m_21224_(); }
    @Override public boolean m_6087_() { return !m_213877_(); }
    public LivingEntity m_21188_() { return lastHurtByMob; }

    public void m_5634_(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        if (event.getAmount() > 0 && m_21223_() > 0) m_21153_(m_21223_() + event.getAmount());
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (m_9236_().f_46443_ || m_21224_()) return false;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
        } else {
            f_19802_ = 20;
            actuallyHurt(source, amount);
        }
        lastHurt = amount;
        if (source.m_7639_() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        Entity direct = source.m_7640_();
        if (direct != null && source.m_7270_() != null) {
            Vec3 from = source.m_7270_();
            m_147240_(0.4, from.x - m_20185_(), from.z - m_20189_());
        }
        if (m_21224_()) m_6667_(source);
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        amount = MinecraftForge.EVENT_BUS.post(hurt) ? 0 : hurt.getAmount();
        if (amount <= 0) return;
        // Armor, toughness and resistance never lower the damage here as they do in the game; only
        // absorption takes a share.
        float absorbed = Math.min(absorption, amount);
        absorption -= absorbed;
        amount -= absorbed;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
        amount = MinecraftForge.EVENT_BUS.post(damage) ? 0 : damage.getAmount();
        if (amount != 0) m_21153_(m_21223_() - amount);
    }

    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        if (dead) return;
        dead = true;
        if (!m_9236_().f_46443_) dropAllDeathLoot(source);
    }

    @Override
    public void m_6074_() { m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE); }

    // This entity's own loot for one roll of its table; the stand-in gives each kind of mob at most one item.
    public ItemStack lootTableRoll(int lootingLevel) { return ItemStack.f_41583_; }

    public net.minecraft.resources.ResourceLocation m_5743_() {
        net.minecraft.resources.ResourceLocation type = net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(m_6095_());
        return new net.minecraft.resources.ResourceLocation(type.m_135827_(), "entities/" + type.m_135815_());
    }

    private void dropAllDeathLoot(DamageSource source) {
        LootingLevelEvent looting = new LootingLevelEvent(this, source, 0);
        MinecraftForge.EVENT_BUS.post(looting);
        List<ItemEntity> drops = new ArrayList<>();
        // A single lootTableRoll call gives all the loot here, while the game rolls the entity's
        // loot table and also drops equipment and experience.
        ItemStack loot = lootTableRoll(looting.getLootingLevel());
        if (!loot.m_41619_()) drops.add(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), loot));
        LivingDropsEvent event = new LivingDropsEvent(this, source, drops, looting.getLootingLevel(), lastHurtByMob != null);
        if (!MinecraftForge.EVENT_BUS.post(event)) event.getDrops().forEach(m_9236_()::m_7967_);
    }

    public void m_147240_(double strength, double x, double z) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength, x, z);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        // Knockback resistance is ignored here, while the game scales the strength by one minus
        // that attribute and skips the push when nothing is left.
        Vec3 push = new Vec3(event.getRatioX(), 0, event.getRatioZ()).m_82541_().m_82490_(event.getStrength());
        Vec3 v = m_20184_();
        m_20334_(v.x / 2 - push.x, m_20096_() ? Math.min(0.4, v.y / 2 + event.getStrength()) : v.y, v.z / 2 - push.z);
    }

    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectEvent.Applicable applicable = new MobEffectEvent.Applicable(this, effect);
        MinecraftForge.EVENT_BUS.post(applicable);
        if (applicable.getResult() == Event.Result.DENY) return false;
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, old, effect));
        if (old == null) {
            activeEffects.put(effect.m_19544_(), effect);
            return true;
        }
        return old.m_19558_(effect);
    }

    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }

    public boolean m_21219_() {
        boolean any = !activeEffects.isEmpty();
        // Clears every effect with no per-effect removal event or callback, unlike the game.
        activeEffects.clear();
        return any;
    }

    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
    }

    public void m_6674_(InteractionHand hand) { swinging = true; }
    public InteractionHand m_7655_() { return usedHand; }
    public boolean m_6117_() { return !useItem.m_41619_(); }
    public ItemStack m_21211_() { return useItem; }
    public int m_21212_() { return f_20936_; }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        LivingEntityUseItemEvent.Start start = new LivingEntityUseItemEvent.Start(this, stack, stack.m_41779_());
        if (MinecraftForge.EVENT_BUS.post(start) || start.getDuration() <= 0) return;
        useItem = stack;
        usedHand = hand;
        f_20936_ = start.getDuration();
    }

    private void updateUsingItem() {
        if (useItem.m_41619_()) return;
        if (useItem != m_21120_(usedHand)) {
            m_5810_();
            return;
        }
        LivingEntityUseItemEvent.Tick tick = new LivingEntityUseItemEvent.Tick(this, useItem, f_20936_);
        f_20936_ = MinecraftForge.EVENT_BUS.post(tick) ? -1 : tick.getDuration();
        if (useItem.m_41619_()) return;
        if (--f_20936_ == 0 && !m_9236_().f_46443_) completeUsingItem();
    }

    private void completeUsingItem() {
        ItemStack copy = useItem.m_41777_();
        ItemStack result = useItem.m_41671_(m_9236_(), this);
        LivingEntityUseItemEvent.Finish finish = new LivingEntityUseItemEvent.Finish(this, copy, f_20936_, result);
        MinecraftForge.EVENT_BUS.post(finish);
        m_21008_(usedHand, finish.getResultStack());
        m_5810_();
    }

    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        f_20936_ = 0;
    }
}
