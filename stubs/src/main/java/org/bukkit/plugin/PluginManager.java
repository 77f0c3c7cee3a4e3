// Stand-in for Bukkit's PluginManager: enables plug-ins and calls the registered @EventHandler
// methods that take an event, in priority order.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Server server;
    private final Map<String, JavaPlugin> plugins = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    public void enablePlugin(String name, JavaPlugin plugin) {
        plugins.put(name, plugin);
        plugin.enable(server);
    }

    public JavaPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    /**
     * The plugin argument is ignored here, unlike Bukkit, which ties each listener to its plug-in.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public void callEvent(Event event) throws ReflectiveOperationException {
        for (EventPriority priority : EventPriority.values()) {
            for (Listener listener : listeners) {
                for (Method m : listener.getClass().getMethods()) {
                    EventHandler h = m.getAnnotation(EventHandler.class);
                    if (h != null && h.priority() == priority && m.getParameterTypes()[0].isInstance(event)) {
                        // A handler's exception reaches the caller here; Bukkit logs it and goes
                        // on to the other handlers.
                        m.invoke(listener, event);
                    }
                }
            }
        }
    }
}
