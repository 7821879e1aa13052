// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

import net.minecraft.core.Vec3i;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = this.x = x;
        this.f_82480_ = this.y = y;
        this.f_82481_ = this.z = z;
    }

    public static Vec3 m_82512_(Vec3i p) { return new Vec3(p.m_123341_() + 0.5, p.m_123342_() + 0.5, p.m_123343_() + 0.5); }

    public static Vec3 m_82498_(float pitch, float yaw) {
        // Uses exact double trigonometry; the game uses float lookup-table sine and cosine, so its
        // results differ slightly from these.
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw) - Math.PI;
        double h = -Math.cos(-p);
        return new Vec3(Math.sin(w) * h, Math.sin(-p), Math.cos(w) * h);
    }

    public Vec3 m_82520_(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
    public Vec3 m_82549_(Vec3 o) { return m_82520_(o.x, o.y, o.z); }
    public Vec3 m_82546_(Vec3 o) { return m_82520_(-o.x, -o.y, -o.z); }
    public Vec3 m_82490_(double s) { return m_82542_(s, s, s); }
    public Vec3 m_82542_(double sx, double sy, double sz) { return new Vec3(x * sx, y * sy, z * sz); }
    public double m_82553_() { return Math.sqrt(m_82556_()); }
    public double m_82556_() { return x * x + y * y + z * z; }
    public double m_165925_() { return x * x + z * z; }
    public double m_165924_() { return Math.sqrt(m_165925_()); }
    public double m_82526_(Vec3 o) { return x * o.x + y * o.y + z * o.z; }
    public Vec3 m_82537_(Vec3 o) { return new Vec3(y * o.z - z * o.y, z * o.x - x * o.z, x * o.y - y * o.x); }
    public double m_82554_(Vec3 o) { return m_82546_(o).m_82553_(); }

    public Vec3 m_82541_() {
        double l = m_82553_();
        return l < 1.0E-4 ? f_82478_ : new Vec3(x / l, y / l, z / l);
    }

    @Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
