// Stand-in for Minecraft's AreaEffectCloud.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity {
    public static final EntityType<AreaEffectCloud> TYPE = EntityType.vanilla("area_effect_cloud", AreaEffectCloud::new, MobCategory.MISC, 6.0F, 0.5F);

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
        super(type, level);
    }

    /**
     * No radius, duration or potion here, and the cloud applies no effects, unlike the game's.
     */
    @Override protected void m_8097_() { }
    @Override protected void m_7378_(CompoundTag tag) { }
    @Override protected void m_7380_(CompoundTag tag) { }
    @Override public Packet<ClientGamePacketListener> m_5654_() { return null; }
}
