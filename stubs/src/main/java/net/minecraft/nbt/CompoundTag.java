// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

// Values are Tags or boxed numbers (a boolean is stored as a byte, as in the game).
public class CompoundTag implements Tag {
    /**
     * Keys keep their insertion order here; the game's map gives no set order.
     */
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public byte m_7060_() { return 10; }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v instanceof Tag t ? t.m_6426_() : v instanceof int[] a ? a.clone() : v));
        return copy;
    }

    public CompoundTag copy() { return m_6426_(); }
    /**
     * The text is Java's map form, such as {key=1}, not the game's SNBT text, such as {key:1b}.
     */
    public String m_7916_() { return tags.toString(); }
    public boolean m_128456_() { return tags.isEmpty(); }

    static byte typeOf(Object v) {
        if (v instanceof Tag t) return t.m_7060_();
        if (v instanceof Byte) return 1;
        if (v instanceof Integer) return 3;
        if (v instanceof Long) return 4;
        if (v instanceof Float) return 5;
        if (v instanceof Double) return 6;
        if (v instanceof int[]) return 11;
        return 0;
    }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public boolean m_128425_(String key, int type) {
        byte t = typeOf(tags.get(key));
        return t == type || type == 99 && t >= 1 && t <= 6;
    }

    public void m_128473_(String key) { tags.remove(key); }
    public void remove(String key) { m_128473_(key); }
    public Tag m_128365_(String key, Tag value) { tags.put(key, value); return value; }

    private Number number(String key) { return tags.get(key) instanceof Number n ? n : 0; }

    public void m_128379_(String key, boolean v) { tags.put(key, (byte) (v ? 1 : 0)); }
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }
    public void m_128405_(String key, int v) { tags.put(key, v); }
    public void putInt(String key, int v) { m_128405_(key, v); }
    public int m_128451_(String key) { return number(key).intValue(); }
    public int getInt(String key) { return m_128451_(key); }
    public void m_128356_(String key, long v) { tags.put(key, v); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public void m_128347_(String key, double v) { tags.put(key, v); }
    public double m_128459_(String key) { return number(key).doubleValue(); }
    public void m_128350_(String key, float v) { tags.put(key, v); }
    public float m_128457_(String key) { return number(key).floatValue(); }
    public void m_128344_(String key, byte v) { tags.put(key, v); }
    public void m_128359_(String key, String v) { tags.put(key, StringTag.m_129297_(v)); }
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.value() : ""; }

    public void m_128362_(String key, UUID id) {
        long hi = id.getMostSignificantBits(), lo = id.getLeastSignificantBits();
        tags.put(key, new int[]{(int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo});
    }

    public UUID m_128342_(String key) {
        // A missing key or a wrong value gives the all-zero UUID here; the game throws instead.
        int[] a = tags.get(key) instanceof int[] arr && arr.length == 4 ? arr : new int[4];
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag m_128437_(String key, int elementType) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).m_7060_() == elementType)) return list;
        return new ListTag();
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && deepEquals(c); }
    /**
     * The game hashes the values as well as the keys.
     */
    @Override public int hashCode() { return tags.keySet().hashCode(); }

    private boolean deepEquals(CompoundTag c) {
        if (!tags.keySet().equals(c.tags.keySet())) return false;
        for (String k : tags.keySet()) {
            Object a = tags.get(k), b = c.tags.get(k);
            if (a instanceof int[] x && b instanceof int[] y ? !java.util.Arrays.equals(x, y) : !a.equals(b)) return false;
        }
        return true;
    }

    @Override public String toString() { return m_7916_(); }
}
