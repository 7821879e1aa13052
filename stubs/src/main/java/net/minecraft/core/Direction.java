// Stand-in for Minecraft's Direction.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    final int x, y, z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * A zero vector gives DOWN here, because the first dot product beats negative infinity; the
     * game gives NORTH.
     */
    public static Direction m_122366_(double x, double y, double z) {
        Direction best = NORTH;
        double max = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = d.x * x + d.y * y + d.z * z;
            if (dot > max) { max = dot; best = d; }
        }
        return best;
    }
}
