/*
 * Drives a sword entity that circles above its owner's head and darts at nearby mobs that target
 * or last hurt that owner. State, owner id and target id live in synched entity data. The branch
 * where f_46443_ is true resolves owner and target from those ids. The other branch finds the
 * owner by UUID, discards the entity once the owner is missing or not alive, picks targets and
 * deals damage. Each m_8119_ call runs the patrol or attack step for the current state, which only
 * sets velocity, and then moveWithVelocity turns and moves the entity by that velocity.
 */
package com.seldara.better_soul_stone.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class FlyingSwordEntity extends Entity {
    /**
     * Stored as its ordinal byte in SWORD_STATE, so constant order is part of the synced value;
     * reordering or inserting constants changes what getSwordState reads back.
     */
    public enum State {
        IDLE, ATTACK
    }
    // 飞剑状态
    public static final EntityDataAccessor<Byte> SWORD_STATE =SynchedEntityData.m_135353_(FlyingSwordEntity.class, EntityDataSerializers.f_135027_);


    // 主人ID
    public static final EntityDataAccessor<Integer> OWNER_ID = SynchedEntityData.m_135353_(FlyingSwordEntity.class, EntityDataSerializers.f_135028_);
    // 目标ID
    public static final EntityDataAccessor<Integer> TARGET_ID = SynchedEntityData.m_135353_(FlyingSwordEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Cached owner: filled from OWNER_ID on the client branch and from ownerUUID on the server
     * branch, and null until one of those lookups succeeds.
     */
    private LivingEntity owner;
    /**
     * Assigned only by setOwner; the server branch uses it to find the owner again while the
     * cached reference is null.
     */
    private UUID ownerUUID;
    /**
     * Chosen by doPatrolLogic on the server; on the client doAttackLogic rebuilds it from
     * TARGET_ID on every call.
     */
    private LivingEntity target;
    private Vec3 patrolTarget;
    private int patrolTick = 0;

    public FlyingSwordEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    @Override
    protected void m_8097_() {
        // Both ids start at -1, which every reader here treats as none, and the state starts as
        // IDLE, so a new sword patrols until a target is found.
        this.f_19804_.m_135372_(SWORD_STATE, (byte) State.IDLE.ordinal());
        this.f_19804_.m_135372_(OWNER_ID, -1);
        this.f_19804_.m_135372_(TARGET_ID, -1);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // --- 客户端逻辑 ---
        if (this.m_9236_().f_46443_) {
            int ownerId = this.f_19804_.m_135370_(OWNER_ID);
            // 确保网络同步的 ownerId 有效且变化时才更新
            if (ownerId != -1 && (this.owner == null || this.owner.m_19879_() != ownerId)) {
                Entity potentialOwner = this.m_9236_().m_6815_(ownerId);
                if (potentialOwner instanceof LivingEntity livingOwner) {
                    this.owner = livingOwner;
                }
            }
        }
        // --- 服务端逻辑 ---
        else {
            // 如果 owner 实例为 null，尝试通过 UUID 在服务端查找
            if (this.owner == null && this.ownerUUID != null && this.m_9236_() instanceof ServerLevel serverLevel) {
                Entity potentialOwner = serverLevel.m_8791_(this.ownerUUID);
                if (potentialOwner instanceof LivingEntity livingOwner) {
                    this.owner = livingOwner;
                }
            }

            // 如果在服务端最终找不到 owner 或者 owner 已经死亡，则消失
            if (this.owner == null || !this.owner.m_6084_()) {
                this.m_146870_();
                return;
            }
        }

        // 以下逻辑只在 owner 有效时执行
        if (this.owner == null) return;

        switch (getSwordState()) {
            case IDLE -> doPatrolLogic();
            case ATTACK -> doAttackLogic();
        }
        // Runs after the state step so the velocity just set is applied in the same call.
        moveWithVelocity();
    }

    // 让飞剑根据其速度向量“飞行”，并调整朝向
    private void moveWithVelocity() {
        Vec3 motion = this.m_20184_();
        // Turning is skipped when the motion measure is below 1.0E-7, since atan2 of near-zero
        // parts gives an arbitrary angle and the sword would jitter.
        if (motion.m_82556_() > 1.0E-7D) {
            // Yaw comes from atan2(x, z) and pitch from atan2(y, m_165924_); for example, motion
            // (1, 0, 0) gives a target yaw of 90 degrees.
            float targetYaw = (float) (Math.atan2(motion.f_82479_, motion.f_82481_) * (180D / Math.PI));
            float targetPitch = (float) (Math.atan2(motion.f_82480_, motion.m_165924_()) * (180D / Math.PI));
            // rotLerp caps each turn at 15 degrees, so turning through 180 degrees takes 12 calls.
            this.m_146922_(this.rotLerp(this.m_146908_(), targetYaw, 15.0f));
            this.m_146926_(this.rotLerp(this.m_146909_(), targetPitch, 15.0f));
        }
        this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
    }

    private float orbitAngle = 0.0f;

    private void doPatrolLogic() {
        // --- 1. 上下浮动 (Floating) 作为轨道平面的基础高度 ---
        double gameTime = this.m_9236_().m_46467_();
        // Angle grows by 0.05 per unit of game time, so one full orbit takes about 126 units; the
        // 0.2-per-id term shifts each sword's phase.
        double angle = gameTime * 0.05 + this.m_19879_() * 0.2; // *0.05 控制旋转速度
        double radius = 2.5; // 护盾轨道的半径，可以比头顶高度稍大

        // 动态计算目标高度
        // 玩家头顶高度 + 一点固定偏移 (让轨道平面在头顶之上)
        double headHeight = owner.m_20186_() + owner.m_20206_() + 1.0;
        // 在上下浮动一点点，增加生动感
        double targetY = headHeight + Math.sin(angle * 0.5) * 0.3;

        // --- 3. 确定轨道中心 ---
        // 轨道的中心永远是玩家的中心。
        final int swordCount = 3;
        // Ids modulo 3 place swords in three slots 120 degrees apart; ids 7 and 8 give offsets of
        // about 2.09 and 4.19 radians.
        float angleOffset = (this.m_19879_() % swordCount) * (2 * (float) Math.PI / swordCount);
        double targetX = owner.m_20185_() + Math.cos(angle + angleOffset) * radius;
        double targetZ = owner.m_20189_() + Math.sin(angle + angleOffset) * radius;
        Vec3 targetVec = new Vec3(targetX, targetY, targetZ);

        // --- 4. 移动逻辑 (使用平滑插值, 避免瞬移) ---
        Vec3 toTarget = targetVec.m_82546_(this.m_20182_());
        // The new velocity keeps 95% of the old one and adds 5% of the gap to the orbit point, so
        // a sword 2 away gains 0.1 toward it per call and trails the orbit instead of snapping
        // onto it.
        Vec3 currentVelocity = this.m_20184_();

        // 控制移动的平滑程度，0.05 ~ 0.1 左右的值比较适合这种稳定的轨道
        this.m_20256_(currentVelocity.m_82490_(0.95).m_82549_(toTarget.m_82490_(0.05)));

        // --- 5. 搜索目标 ---
        if (!this.m_9236_().f_46443_) {
            // Takes the first living Mob in the sword's box grown by 10 whose m_5448_ or m_21188_
            // is the owner, so list order decides between several matches; only the server picks
            // and writes TARGET_ID, and clients follow the synced id.
            target = this.m_9236_().m_6443_(Mob.class, this.m_20191_().m_82400_(10),
                    e -> e.m_6084_() && (
                            e.m_5448_() == owner ||
                                    e.m_21188_() == owner
                    )).stream().findFirst().orElse(null);
            if (target != null) {
                setSwordState(State.ATTACK);
                this.f_19804_.m_135381_(TARGET_ID, target.m_19879_());
            }
        }
    }

    private void doAttackLogic() {
        if (m_9236_().f_46443_) {
            int targetId = this.f_19804_.m_135370_(TARGET_ID);
            if (targetId != -1) {
                Entity e = m_9236_().m_6815_(targetId);
                if (e instanceof LivingEntity living) {
                    target = living;
                }
            } else {
                target = null;
            }
        }

        // Gives up when the target is missing, not alive, or more than 20 from the owner by
        // m_20270_; only the server resets state and TARGET_ID, and velocity is left as it was
        // until the next patrol step.
        if (target == null || !target.m_6084_() || target.m_20270_(owner) > 20) {
            if (!m_9236_().f_46443_) {
                setSwordState(State.IDLE);
                this.f_19804_.m_135381_(TARGET_ID, -1);
            }
            return;
        }

        // 瞄准敌人的中心
        Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
        Vec3 toTarget = targetPos.m_82546_(this.m_20182_());
        double dist = toTarget.m_82553_();

        // --- 命中判定 ---
        if (dist < 1.2) { // 判定半径稍微给大一点
            // Damage of 8.0 is dealt only on the server; within 1.2 the client just returns,
            // leaving velocity unchanged for this call.
            if (!m_9236_().f_46443_) {
                // 造成伤害
                target.m_6469_(m_9236_().m_269111_().m_269075_((Player) owner), 8.0f);

                // --- 命中反馈 ---
                // 1. 清除目标的受击无敌帧，使其可被连续命中
                target.f_19802_ = 0;

                // 2. 飞剑穿透后的惯性
                // 速度略微增加一点，模拟“穿透”
                Vec3 pierceDir = this.m_20184_().m_82541_().m_82490_(1.5);
                // Keeps the current direction at speed 1.5, for example (0, 0, 2.0) becomes (0, 0,
                // 1.5), so the sword carries through the target; the state is still ATTACK with a
                // null target, so the next call switches it back to IDLE.
                this.m_20256_(pierceDir);
                // 立即将其位置向前推进一点，避免卡在方块或实体内
                this.m_6034_(this.m_20185_() + pierceDir.f_82479_, this.m_20186_() + pierceDir.f_82480_, this.m_20189_() + pierceDir.f_82481_);

                // 3. 攻击结束，重置目标
                target = null;
                this.f_19804_.m_135381_(TARGET_ID, -1);
            }
            return; // 命中后直接结束本次 tick
        }

        // --- 追击逻辑 (Homing) ---
        Vec3 desiredDir = toTarget.m_82541_();
        // Each call keeps 80% of the velocity and adds 0.4 toward the target, so speed along a
        // steady line settles at 0.4 / 0.2 = 2.0; the 2.5 cap limits faster velocities the sword
        // already carries.
        double maxSpeed = 2.5; // 最大速度
        double acceleration = 0.4; // 加速度

        // 混合当前速度和期望方向，实现平滑追踪
        Vec3 newVelocity = this.m_20184_().m_82490_(0.8).m_82549_(desiredDir.m_82490_(acceleration));

        // 限制最大速度
        if (newVelocity.m_82553_() > maxSpeed) {
            newVelocity = newVelocity.m_82541_().m_82490_(maxSpeed);
        }
        this.m_20256_(newVelocity);
    }


    // 用于平滑旋转
    protected float rotLerp(float current, float target, float maxStep)
    {
        // The difference goes through Mth.m_14177_ and is then clamped to plus or minus maxStep;
        // current 0, target 40 and step 15 return 15.
        float delta = Mth.m_14177_(target - current);
        if (delta > maxStep) {
            delta = maxStep;
        }
        if (delta < -maxStep) {
            delta = -maxStep;
        }
        return current + delta;
    }

    // 设置状态方法
    public void setSwordState(State state) {
        this.f_19804_.m_135381_(SWORD_STATE, (byte) state.ordinal());
    }

    // 获取状态方法（用于 tick 逻辑分支）
    public State getSwordState() {
        // The byte is used directly as an index into values(), so a byte outside 0 to 1 would
        // throw; setSwordState is the only writer shown.
        return State.values()[this.f_19804_.m_135370_(SWORD_STATE)];
    }

    /**
     * Passing null clears owner and UUID and writes -1 to OWNER_ID, so on the server branch the
     * next m_8119_ call discards the sword.
     */
    public void setOwner(LivingEntity owner) {
        this.owner = owner;
        this.ownerUUID = owner != null ? owner.m_20148_() : null; // 设置 UUID
        // 在服务端设置时，直接同步给客户端
        this.f_19804_.m_135381_(OWNER_ID, owner != null ? owner.m_19879_() : -1);
    }

    // 客户端/服务端通用的 getter
    public LivingEntity getOwner() {
        // 先检查当前持有的对象是否有效
        if (this.owner != null && !this.owner.m_213877_()) {
            // The cached owner is returned unless m_213877_ is true; otherwise the UUID is tried
            // again.
            return this.owner;
        }

        // 如果 owner 实例无效，并且 UUID 存在，尝试重新查找
        if (this.ownerUUID != null) {
            Entity foundEntity = null;
            // 服务端按 UUID 查找实体
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                foundEntity = serverLevel.m_8791_(this.ownerUUID);
            } else { // 客户端只能按 UUID 查找玩家
                // A result that is not a LivingEntity falls through to null and leaves the old
                // cached reference in place.
                foundEntity = this.m_9236_().m_46003_(this.ownerUUID);
            }

            if (foundEntity instanceof LivingEntity livingEntity) {
                this.owner = livingEntity; // 找到了，更新并返回
                return this.owner;
            }
        }

        return null; // 找不到了
    }

    // 不可拾取、不可碰撞，不保存额外数据
    @Override public boolean m_6087_() { return false; }
    @Override public boolean m_5829_() { return false; }
    @Override protected void m_7378_(CompoundTag pCompound) {}
    @Override protected void m_7380_(CompoundTag pCompound) {}
    @Override public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
