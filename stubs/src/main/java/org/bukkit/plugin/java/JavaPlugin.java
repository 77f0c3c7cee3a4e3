// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import org.bukkit.Server;

public abstract class JavaPlugin {
    private Server server;

    public Server getServer() {
        return server;
    }

    public void onEnable() {
    }

    /**
     * Bukkit has no enable(Server); here it sets the server, then calls onEnable.
     */
    public final void enable(Server server) {
        this.server = server;
        onEnable();
    }
}
