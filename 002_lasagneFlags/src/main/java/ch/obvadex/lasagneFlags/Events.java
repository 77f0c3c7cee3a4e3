/*
 * Listens for player movement and fall damage and, where the region gravity flag at the player's
 * location is set, rewrites the player's velocity and cancels fall damage. onPlayerMove derives a
 * velocity from the difference between the stored previous location and the current one, then adds
 * to or replaces its vertical part according to the flag level. Per-player state is kept in maps
 * keyed by UUID, so a player's first move only records their position and adjustment begins with
 * the next move.
 */
package ch.obvadex.lasagneFlags;

import com.mewin.util.Util;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public final class Events implements Listener {

    protected HashMap<UUID, Vector> velocities;
    protected HashMap<UUID, Location> positions;
    protected HashMap<UUID, Boolean> onGround;
    private final main plugin;


    public Events(main plugin) {
        this.plugin = plugin;
        this.velocities = new HashMap<>();
        this.onGround = new HashMap<>();
        this.positions = new HashMap<>();
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerMove(PlayerMoveEvent event) {
        if (event.isCancelled()) {
            return;
        }
        Player player = event.getPlayer();
        Location loc = player.getLocation();
        double Gravity = 0.0;

        if (plugin.getWGPlugin().getRegionManager(loc.getWorld()).getApplicableRegions(loc) != null) {

            Vector newv = player.getVelocity().clone();
            UUID uuid = player.getUniqueId();
            Object power = Util.getFlagValue(plugin.getWGPlugin(), loc, main.SET_GRAVITY_FLAG);

            // Both a flag value and a recorded previous position are required; a value matching no
            // case leaves Gravity at zero.
            if (power != null && positions.containsKey(uuid)) {
                switch (power.toString()) {
                    case "VERY_LOW":
                        Gravity = 2.0;
                        break;
                    case "LOW":
                        Gravity = 1.0;
                        break;
                    case "HIGH":
                        Gravity = -1.0;
                        break;
                    case "VERY_HIGH":
                        Gravity = -2.0;
                        break;
                    case "NORMAL":
                        Gravity = 0.0;
                        break;
                }
                // Scales the level to a per-move offset, e.g. VERY_LOW gives 2.0 / 5 = 0.4 added
                // upward, VERY_HIGH gives -2.0 / 5 = -0.4.
                Gravity /= 5;

                Vector pos = loc.toVector();
                Vector oldpos = positions.get(uuid).toVector();
                Vector velocity = pos.subtract(oldpos);

                newv.setX(velocity.getX());
                newv.setZ(velocity.getZ());

                // Stronger gravity overwrites the vertical speed with a fixed downward value
                // instead of adding to the observed one.
                if (Gravity < 0) {
                    newv.setY(Gravity);
                } else {
                    newv.setY(velocity.getY() + Gravity);
                }
                player.setVelocity(newv);
            }
            velocities.put(uuid, newv.clone());
            onGround.put(uuid, player.isOnGround());
            positions.put(uuid, player.getLocation());
        }
    }
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onEntityDamageEvent(EntityDamageEvent e) {
        Location loc = e.getEntity().getLocation();
        if (plugin.getWGPlugin().getRegionManager(loc.getWorld()).getApplicableRegions(loc) != null) {
            if (e.getCause() == EntityDamageEvent.DamageCause.FALL) {
                // Any set gravity level, including NORMAL, cancels fall damage here.
                if (Util.getFlagValue(plugin.getWGPlugin(), loc, main.SET_GRAVITY_FLAG) != null) {
                    e.setCancelled(true);
                }
            }
        }
    }
}
