// Stand-in for Bukkit's Server: one world, the plug-ins and the scheduled tasks, run tick by tick
// after the game's own gravity.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.PluginManager;
import org.bukkit.util.Vector;

public class Server {
    private final List<World> worlds = Collections.singletonList(new World());
    private final PluginManager pluginManager = new PluginManager(this);
    private final Map<Long, List<Runnable>> tasks = new HashMap<>();
    private long currentTick;

    public List<World> getWorlds() {
        return worlds;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void schedule(Runnable task, long delay) {
        tasks.computeIfAbsent(currentTick + delay, t -> new ArrayList<>()).add(task);
    }

    public void tick() {
        for (World world : worlds) {
            for (Entity e : world.getEntities()) {
                if (!e.isOnGround()) {
                    Vector v = e.getVelocity();
                    // Takes 0.08 off every airborne entity's y speed each tick, with no drag; the
                    // game uses smaller steps for arrows and thrown items and adds drag.
                    e.setVelocity(v.setY(v.getY() - 0.08));
                }
            }
        }
        List<Runnable> due = tasks.remove(++currentTick);
        if (due != null) {
            due.forEach(Runnable::run);
        }
    }
}
