// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final DamageType type;
    private final Entity directEntity;
    private final Entity causingEntity;
    private final Vec3 position;

    public DamageSource(DamageType type, Entity directEntity, Entity causingEntity, Vec3 position) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
        this.position = position;
    }

    public String m_19385_() { return type.msgId(); }
    public Entity m_7640_() { return directEntity; }
    public Entity m_7639_() { return causingEntity; }
    public Vec3 m_7270_() { return position != null ? position : directEntity != null ? directEntity.m_20182_() : null; }
    public boolean m_269533_(TagKey<DamageType> tag) { return type.tags().contains(tag); }
}
