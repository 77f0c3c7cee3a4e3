// Stand-in for WGCustomFlags' Util: a flag's value at a location.
package com.mewin.util;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.Flag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.Comparator;
import org.bukkit.Location;

public final class Util {
    private Util() {
    }

    /** The value on the highest-priority region that contains the location and sets the flag, or null. */
    public static <T> T getFlagValue(WorldGuardPlugin worldGuard, Location location, Flag<T> flag) {
        return worldGuard.getRegionManager(location.getWorld()).getApplicableRegions(location).stream()
                .filter(r -> r.getFlag(flag) != null).max(Comparator.comparingInt(ProtectedRegion::getPriority))
                .map(r -> r.getFlag(flag)).orElse(null);
    }
}
