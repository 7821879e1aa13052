/*
 * An entity that carries one block state and falls like a block. Each tick it applies gravity,
 * moves, and applies drag, then removes itself once it has landed after its duration, or after 300
 * ticks in any case. The block state and spawn block position are kept in synced entity data so
 * the client renderer can read them. Duration is a plain field that only the server-side removal
 * check reads. The seven-argument constructor is the spawning path, and loading saved data
 * restores state into an entity built by the two-argument one.
 */
package com.seldara.better_soul_stone.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class FallingBlockEntity extends Entity {
    /**
     * Ticks that must pass before a grounded entity is removed, saved under "Time"; it is not
     * synced, and only the server reads it.
     */
    public int duration;
    /**
     * Block position at spawn; the renderer seeds the block model's randomness from it, so the
     * block's look does not change while it falls.
     */
    protected static final EntityDataAccessor<BlockPos> DATA_START_POS = SynchedEntityData.m_135353_(FallingBlockEntity.class, EntityDataSerializers.f_135038_);
    private static final EntityDataAccessor<BlockState> BLOCK_STATE = SynchedEntityData.m_135353_(FallingBlockEntity.class, EntityDataSerializers.f_135034_);

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
        super(type, level);
        // Default used when the entity is built from its type alone; loaded data overwrites it.
        this.duration = 20;
        this.f_19850_ = true; // 对应 blocksBuilding
    }
    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level, double x, double y, double z, BlockState state, int duration) {
        super(type, level);
        this.f_19850_ = true;
        this.setBlockState(state);

        // 设置实体位置（居中处理）
        this.m_6034_(x, y + (1.0F - this.m_20206_()) / 2.0F, z);
        this.m_20256_(Vec3.f_82478_); // 速度归零
        this.duration = duration;

        // 设置历史位置（防止起步瞬移）
        this.f_19854_ = x;
        this.f_19855_ = y;
        this.f_19856_ = z;
        // Taken after positioning, so it is the block containing the adjusted position.
        this.setStartPos(this.m_20183_());
    }

    @Override
    protected void m_8097_() {
        // 初始化时填入非空默认值，防止空指针
        this.f_19804_.m_135372_(DATA_START_POS, BlockPos.f_121853_);
        this.f_19804_.m_135372_(BLOCK_STATE, Blocks.f_50016_.m_49966_());
    }

    public void setStartPos(BlockPos pos) {
        this.f_19804_.m_135381_(DATA_START_POS, pos);
    }

    public BlockPos getStartPos() {
        return this.f_19804_.m_135370_(DATA_START_POS);
    }


    public BlockState getBlockState() {
        return this.f_19804_.m_135370_(BLOCK_STATE);
    }

    public void setBlockState(BlockState state) {
        this.f_19804_.m_135381_(BLOCK_STATE, state);
    }

    @Override
    public void m_8119_() {
        // An air state has nothing to draw, and that includes the default set in m_8097_, so the
        // entity removes itself at once.
        if (this.getBlockState().m_60795_()) {
            this.m_146870_();
            return;
        }

        // 更新上一帧位置
        this.f_19854_ = this.m_20185_();
        this.f_19855_ = this.m_20186_();
        this.f_19856_ = this.m_20189_();

        // Starting at rest, the first tick moves with vertical speed -0.04, drag leaves -0.0392,
        // and the next tick moves with -0.0792.
        if (!this.m_20068_()) {
            // 施加重力
            this.m_20256_(this.m_20184_().m_82520_(0, -0.04, 0));
        }

        // 关键：调用移动逻辑（这步会根据速度改变 m_20185_() 返回的值）
        this.m_6478_(MoverType.SELF, this.m_20184_());

        // 应用空气阻力
        this.m_20256_(this.m_20184_().m_82490_(0.98));

        // Removal runs only where the level's client flag is false. With duration 20, a landed
        // entity is removed on the first tick whose count is above 20, and one that never lands is
        // removed once the count passes 300.
        if (!this.m_9236_().f_46443_ && ((this.m_20096_() && this.f_19797_ > this.duration) || this.f_19797_ > 300)) {
            this.m_146870_();
        }
    }
    @Override
    protected void m_7380_(CompoundTag tag) {
        // These keys must match the ones read in m_7378_; the start position is stored as three
        // separate ints.
        tag.m_128365_("BlockState", NbtUtils.m_129202_(getBlockState()));
        tag.m_128405_("Time", duration);
        tag.m_128405_("TileX", getStartPos().m_123341_());
        tag.m_128405_("TileY", getStartPos().m_123342_());
        tag.m_128405_("TileZ", getStartPos().m_123343_());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // 读取方块状态
        this.setBlockState(NbtUtils.m_247651_(this.m_9236_().m_246945_(Registries.f_256747_), tag.m_128469_("BlockState")));
        this.duration = tag.m_128451_("Time");

        // 还原生成起点坐标
        int x = tag.m_128451_("TileX");
        int y = tag.m_128451_("TileY");
        int z = tag.m_128451_("TileZ");
        this.setStartPos(new BlockPos(x, y, z));
    }

    @Override
    public boolean m_6087_() {
        // Stays pickable only until it has been removed.
        return !this.m_213877_();
    }

    @Override
    public boolean m_6051_() {
        return false;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses Forge's spawning packet so that clients construct this custom entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
