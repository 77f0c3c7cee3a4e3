// Stand-in for WorldGuard's ProtectedRegion: a cuboid of whole blocks from min to max, with a
// priority and flag values.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldguard.protection.flags.Flag;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.util.Vector;

/**
 * Concrete and a cuboid itself, whereas in WorldGuard ProtectedRegion is abstract and cuboids are
 * ProtectedCuboidRegion.
 */
public class ProtectedRegion {
    private final String id;
    private final int priority;
    private final Vector min, max;
    private final Map<Flag<?>, Object> flags = new HashMap<>();

    public ProtectedRegion(String id, int priority, Vector min, Vector max) {
        this.id = id;
        this.priority = priority;
        this.min = min;
        this.max = max;
    }

    public String getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    public boolean contains(Location location) {
        Vector v = location.toVector();
        return within(v.getX(), min.getX(), max.getX()) && within(v.getY(), min.getY(), max.getY())
                && within(v.getZ(), min.getZ(), max.getZ());
    }

    private static boolean within(double c, double low, double high) {
        return Math.floor(c) >= low && Math.floor(c) <= high;
    }

    public <T> void setFlag(Flag<T> flag, T value) {
        flags.put(flag, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getFlag(Flag<T> flag) {
        return (T) flags.get(flag);
    }
}
