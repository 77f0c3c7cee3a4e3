/*
 * On enable, registers a WorldGuard set flag named gravity, holding GravityFlag values, with
 * WGCustomFlags, wires up the Events listener and queues Run to fire one tick later.
 */
package ch.obvadex.lasagneFlags;

import com.mewin.WGCustomFlags.WGCustomFlagsPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.EnumFlag;
import com.sk89q.worldguard.protection.flags.SetFlag;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

    public static final SetFlag<GravityFlag> SET_GRAVITY_FLAG = new SetFlag<>("gravity", new EnumFlag<>("gravity", GravityFlag.class));

    @Override
    public void onEnable() {
        ((WGCustomFlagsPlugin) getServer().getPluginManager().getPlugin("WGCustomFlags")).addCustomFlag(SET_GRAVITY_FLAG);
        getServer().getPluginManager().registerEvents(new Events(this), this);
        new Run(this).runTaskLater(this, 1L);
    }

    public WorldGuardPlugin getWGPlugin() {
        return (WorldGuardPlugin) getServer().getPluginManager().getPlugin("WorldGuard");
    }
}
