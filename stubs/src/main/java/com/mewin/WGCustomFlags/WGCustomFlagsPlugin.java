// Stand-in for the WGCustomFlags plug-in: the custom flags by name.
package com.mewin.WGCustomFlags;

import com.sk89q.worldguard.protection.flags.Flag;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.plugin.java.JavaPlugin;

public class WGCustomFlagsPlugin extends JavaPlugin {
    private final Map<String, Flag<?>> flags = new HashMap<>();

    public void addCustomFlag(Flag<?> flag) {
        flags.put(flag.getName(), flag);
    }

    public Flag<?> getFlag(String name) {
        return flags.get(name);
    }
}
