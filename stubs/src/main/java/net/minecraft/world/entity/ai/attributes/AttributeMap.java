// Stand-in for Minecraft's AttributeMap.
package net.minecraft.world.entity.ai.attributes;

import com.google.common.collect.Multimap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();

    public void add(Attribute attribute) { attributes.computeIfAbsent(attribute, AttributeInstance::new); }
    public AttributeInstance m_22146_(Attribute attribute) { return attributes.get(attribute); }
    /**
     * Returns every instance here, while the game returns only those whose attribute syncs to
     * clients.
     */
    public Collection<AttributeInstance> getSyncableAttributes() { return new ArrayList<>(attributes.values()); }

    public void assignValues(AttributeMap other) {
        other.attributes.values().forEach(o -> {
            AttributeInstance mine = m_22146_(o.m_22099_());
            if (mine != null) mine.m_22102_(o);
        });
    }

    public void m_22178_(Multimap<Attribute, AttributeModifier> mods) {
        mods.forEach((a, m) -> {
            AttributeInstance i = m_22146_(a);
            if (i != null) {
                i.m_22120_(m.m_22209_());
                i.m_22118_(m);
            }
        });
    }

    public void m_22161_(Multimap<Attribute, AttributeModifier> mods) {
        mods.forEach((a, m) -> {
            AttributeInstance i = m_22146_(a);
            if (i != null) i.m_22130_(m);
        });
    }

}
