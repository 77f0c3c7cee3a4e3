// Stand-in for WorldGuard's RegionManager: the regions of one world.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.bukkit.Location;

public class RegionManager {
    private final Map<String, ProtectedRegion> regions = new HashMap<>();

    public void addRegion(ProtectedRegion region) {
        regions.put(region.getId(), region);
    }

    /**
     * Returns a plain list of the containing regions, without the global region or the parent
     * inheritance of WorldGuard's ApplicableRegionSet.
     */
    public List<ProtectedRegion> getApplicableRegions(Location location) {
        return regions.values().stream().filter(r -> r.contains(location)).collect(Collectors.toList());
    }
}
