// The example host: a stand-in for a Bukkit server. It enables WorldGuard and WGCustomFlags, loads
// the plug-in that the plugin.yml on the class path names, sets the gravity flag on one region and
// plays a short scene.
package example;

import com.mewin.WGCustomFlags.WGCustomFlagsPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.Flag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.io.InputStream;
import java.util.Properties;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public final class Host {
    private Host() {
    }

    /** A server with the plug-in loaded and region lasagne, (0, 64, 0) to (16, 128, 16), set to gravity. */
    public static Server load(String gravity) throws Exception {
        Server server = new Server();
        PluginManager plugins = server.getPluginManager();
        WorldGuardPlugin worldGuard = new WorldGuardPlugin();
        WGCustomFlagsPlugin customFlags = new WGCustomFlagsPlugin();
        // Dependencies are enabled first and by hand, since the plug-in's onEnable looks up
        // WGCustomFlags; Bukkit orders loading from plugin.yml depend entries, which are not read
        // here.
        plugins.enablePlugin("WorldGuard", worldGuard);
        plugins.enablePlugin("WGCustomFlags", customFlags);
        Properties yml = new Properties();
        try (InputStream in = Host.class.getResourceAsStream("/plugin.yml")) {
            // Reads plugin.yml as Java properties, which split "key: value" at the colon, so only
            // flat entries such as name and main come through; Bukkit parses the file as YAML.
            yml.load(in);
        }
        plugins.enablePlugin(yml.getProperty("name"),
                (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance());
        ProtectedRegion region = new ProtectedRegion("lasagne", 0, new Vector(0, 64, 0), new Vector(16, 128, 16));
        setFlag(region, customFlags.getFlag("gravity"), gravity);
        worldGuard.getRegionManager(server.getWorlds().get(0)).addRegion(region);
        return server;
    }

    private static <T> void setFlag(ProtectedRegion region, Flag<T> flag, String input) {
        region.setFlag(flag, flag.parseInput(input));
    }

    /** A player on the ground at (8, y, 8). */
    public static Player player(Server server, double y) throws ReflectiveOperationException {
        World world = server.getWorlds().get(0);
        Player player = world.spawn(new Location(world, 8, y, 8), Player.class);
        player.setOnGround(true);
        return player;
    }

    /** Moves the player +0.5 in x, with a move event. */
    public static void move(Server server, Player player) throws ReflectiveOperationException {
        player.teleport(player.getLocation().add(0.5, 0, 0));
        server.getPluginManager().callEvent(new PlayerMoveEvent(player));
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: example.Host GRAVITY");
            System.exit(2);
        }
        Server server;
        try {
            server = load(args[0]);
        } catch (IllegalArgumentException e) {
            System.err.println("gravity " + args[0] + ": " + e.getMessage());
            System.exit(1);
            return;
        }
        System.out.println("region lasagne, (0, 64, 0) to (16, 128, 16): gravity " + args[0]);
        Player inside = player(server, 64);
        for (int i = 1; i <= 3; i++) {
            move(server, inside);
            System.out.println("player inside at y 64, move " + i + ": velocity " + inside.getVelocity());
        }
        Player below = player(server, 60);
        for (int i = 1; i <= 2; i++) {
            move(server, below);
            System.out.println("player below at y 60, move " + i + ": velocity " + below.getVelocity());
        }
        EntityDamageEvent fall = new EntityDamageEvent(inside, EntityDamageEvent.DamageCause.FALL);
        server.getPluginManager().callEvent(fall);
        System.out.println("fall damage on the player inside: " + (fall.isCancelled() ? "cancelled" : "dealt"));
        World world = server.getWorlds().get(0);
        Arrow arrow = world.spawn(new Location(world, 8, 70, 8), Arrow.class);
        arrow.setVelocity(new Vector(0.5, 0.1, 0));
        for (int i = 1; i <= 3; i++) {
            server.tick();
            System.out.println("arrow at y 70, tick " + i + ": velocity " + arrow.getVelocity());
        }
    }
}
