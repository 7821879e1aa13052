// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Elements of mixed types are all accepted; the game's list rejects a tag whose type differs from
 * its elements.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    public byte m_7060_() { return 9; }

    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : this) copy.add(t.m_6426_());
        return copy;
    }

    public String m_7916_() { return toString(); }
    public CompoundTag m_128728_(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public String m_128778_(int i) { return i < size() ? get(i).m_7916_() : ""; }
}
