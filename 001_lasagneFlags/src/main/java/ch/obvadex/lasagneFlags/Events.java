/*
 * Applies per-region gravity settings, read from a WorldGuard flag, to players and to snowballs,
 * arrows, eggs, creatures, animals and dropped items. The move listener handles players: it
 * derives horizontal velocity from the last recorded location and changes vertical velocity
 * according to the flag value. A repeating tick calls updateEntityVelocity for all other entities.
 * Three static maps keyed by entity UUID hold each entity's last velocity, on-ground state and
 * location; both paths share them, and they are pruned each tick to entities still present. The
 * constructor must run before the tick starts, because it sets the plugin reference and creates
 * the maps.
 */
package ch.obvadex.lasagneFlags;

import com.mewin.util.Util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public final class Events implements Listener {

    /**
     * Entity types the tick adjusts; getEntitiesByClasses matches an entity that is an instance of
     * any of them.
     */
    private static final Class[] Entities = {Snowball.class, Arrow.class, Egg.class, Creature.class, Animals.class, Item.class};
    /**
     * Last velocity per entity; for players it is written only when a low-gravity push on the
     * ground was applied.
     */
    protected static HashMap<UUID, Vector> velocities;
    protected static HashMap<UUID, Location> positions;
    protected static HashMap<UUID, Boolean> onGround;

    private static main plugin;
    private double Gravity;

    /**
     * Replaces all three maps with empty ones, so any state recorded under an earlier instance is
     * dropped.
     */
    public Events(main manager) {
        plugin = manager;
        velocities = new HashMap<>();
        onGround = new HashMap<>();
        positions = new HashMap<>();
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerMove(PlayerMoveEvent event) {
        if(!event.isCancelled()){
            Player player = event.getPlayer();
            Location loc = player.getLocation();
            double Gravity = 0.0D;
            // Continues only when the region query returns a set for the player's location.
            if(plugin.getWGPlugin().getRegionManager(loc.getWorld()).getApplicableRegions(loc) != null){
                Vector newv = player.getVelocity().clone();
                UUID uuid = player.getUniqueId();
                boolean applied = false;

                // Raw flag value; its toString is compared below against bracketed names such as
                // "[LOW]".
                Object power = Util.getFlagValue(plugin.getWGPlugin(), loc, main.SET_GRAVITY_FLAG);
                // The else branch needs a previous location to diff against, so on a first move
                // with no recorded location the code takes this branch even inside a flagged
                // region.
                if ((power == null) || (!positions.containsKey(uuid))) {
                    // Probe upward for an inversed-gravity region above the player
                    double y = loc.getY();
                    boolean found = false;
                    // Steps up one block at a time until y reaches 265 or an INVERSED flag is
                    // found with a recorded location. loc itself is moved, so the velocity below
                    // is the probed point minus the last recorded location.
                    while ((y < 265.0D) && !found) {
                        y += 1.0D;
                        loc.setY(y);
                        Object probeFlag = Util.getFlagValue(plugin.getWGPlugin(), loc, main.SET_GRAVITY_FLAG);
                        if ((probeFlag != null) && (positions.containsKey(uuid)) && (probeFlag.toString().equals("[INVERSED]"))) {
                            Vector pos = loc.toVector();
                            Vector oldpos = positions.get(uuid).toVector();
                            Vector velocity = pos.subtract(oldpos);


                            newv.setX(velocity.getX());
                            newv.setZ(velocity.getZ());
                            // A fixed upward push of 0.5, whatever the player's vertical step.
                            newv.setY(0.5D);
                            player.setVelocity(newv);
                            found = true;
                        }
                    }

                } else {
                    String powerText = power.toString();
                    if (!powerText.equals("[INVERSED]")) {
                        // Maps the flag to an offset: VERY_LOW 2, LOW 1, NORMAL 0, HIGH -1,
                        // VERY_HIGH -2. Unmatched text leaves 0 and acts like NORMAL.
                        if (powerText.equals("[VERY_LOW]")) {
                            Gravity = 2.0D;
                        }
                        if (powerText.equals("[LOW]")) {
                            Gravity = 1.0D;
                        }
                        if (powerText.equals("[NORMAL]")) {
                            Gravity = 0.0D;
                        }
                        if (powerText.equals("[HIGH]")) {
                            Gravity = -1.0D;
                        }
                        if (powerText.equals("[VERY_HIGH]")) {
                            Gravity = -2.0D;
                        }

                        // Velocity is the distance moved since the last recorded location;
                        // positions holds uuid here because of the check above.
                        Vector pos = loc.toVector();
                        Vector oldpos = positions.get(uuid).toVector();
                        Vector velocity = pos.subtract(oldpos);

                        newv.setX(velocity.getX());
                        newv.setZ(velocity.getZ());

                        // Zero or negative offsets act on every move: with HIGH and a vertical
                        // step of 0, Y becomes 0 - 1/5 = -0.2. Positive offsets act only on the
                        // ground, like a jump: VERY_LOW with a step of 0 gives 2/2 = 1.0. In the
                        // air, Y keeps the player's current velocity.
                        if(Gravity <= 0){
                            newv.setY(velocity.getY() + Gravity/5);
                        } else{
                            if(player.isOnGround()){
                                newv.setY(velocity.getY() + (Gravity/2));
                                applied = true;
                            }
                        }
                        player.setVelocity(newv);
                    }
                }
                // On-ground state and location are recorded for every move in a region, even when
                // nothing was pushed.
                if(applied) velocities.put(uuid, newv.clone());
                onGround.put(uuid, player.isOnGround());
                positions.put(uuid, player.getLocation());
            }
        }
    }

    @EventHandler(priority= EventPriority.HIGHEST)
    public void onEntityDamageEvent(EntityDamageEvent e) {
        Location loc = e.getEntity().getLocation();
        if(plugin.getWGPlugin().getRegionManager(loc.getWorld()).getApplicableRegions(loc) != null){
            // Only fall damage is considered; any set gravity flag, NORMAL included, cancels it.
            if (e.getCause() != EntityDamageEvent.DamageCause.FALL) {
                return;
            }

            Object power = Util.getFlagValue(plugin.getWGPlugin(), loc, main.SET_GRAVITY_FLAG);

            if (power == null) {
                return;
            }
            e.setCancelled(true);
        }
    }

    public static void updateEntityVelocity(){
        // Collects the UUIDs of every entity in every world and drops map entries for any other
        // UUID, so records of removed entities do not build up.
        HashSet<UUID> present = new HashSet<>();
        for(World world: plugin.getServer().getWorlds()){
            for(Entity e: world.getEntities()) present.add(e.getUniqueId());
        }
        velocities.keySet().retainAll(present);
        onGround.keySet().retainAll(present);
        positions.keySet().retainAll(present);
        for(World world: plugin.getServer().getWorlds()){
            for(Entity e: world.getEntitiesByClasses(Entities)){
                Vector newv = e.getVelocity().clone();
                UUID uuid = e.getUniqueId();
                if(e instanceof Player) return;
                else if(velocities.containsKey(uuid) && onGround.containsKey(uuid)){
                    if(!e.isOnGround() && !e.isInsideVehicle()){
                        Vector oldv = velocities.get(uuid);
                        // Acts only when the entity was airborne on the last tick as well as now,
                        // and is not in a vehicle.
                        if(!onGround.get(uuid)){
                            Vector d = oldv.clone();
                            d.subtract(newv);
                            double dy = d.getY();
                            // dy is how much vertical speed fell since the last tick: oldv.y 0.1
                            // and newv.y -0.05 give dy 0.15. A current Y within 0.01 of zero is
                            // skipped.
                            if(dy > 0){
                                if(newv.getY() < -0.01 || newv.getY() > 0.01){
                                    Location loc = e.getLocation().clone();

                                    double Gravity = 1.0D;

                                    if(plugin.getWGPlugin().getRegionManager(loc.getWorld()).getApplicableRegions(loc) != null) {
                                        Object power = Util.getFlagValue(plugin.getWGPlugin(), loc, main.SET_GRAVITY_FLAG);
                                        if(power != null) {
                                        String powerText = power.toString();
                                        if(powerText.equals("[INVERSED]")) {
                                            // Probe upward for an inversed-gravity region above the entity
                                            double y = loc.getY();
                                            boolean found = false;
                                            // The same upward probe as for players, capped at 265
                                            // and stopping at the first INVERSED flag found.
                                            while(y < 265.0D && !found) {
                                                y = y + 1.0D;
                                                loc.setY(y);
                                                Object probeFlag = Util.getFlagValue(plugin.getWGPlugin(), loc, main.SET_GRAVITY_FLAG);
                                                if(probeFlag != null && probeFlag.toString().equals("[INVERSED]")) {
                                                    Gravity = -1.0D;
                                                    // With Gravity -1 this is oldv.y + dy; the example's
                                                    // 0.1 and 0.15 give 0.25, turning the drop into a
                                                    // rise of the same size.
                                                    newv.setY(oldv.getY() - dy * Gravity);
                                                    boolean newxchanged = newv.getX() < -0.001 || newv.getX() > 0.001;
                                                    boolean oldxchanged = oldv.getX() < -0.001 || oldv.getX() > 0.001;
                                                    // X is restored from the last tick only when both
                                                    // old and new X exceed 0.001 in size, so a stopped
                                                    // entity stays stopped; Z below follows the same
                                                    // rule.
                                                    if(newxchanged && oldxchanged) {
                                                        newv.setX(oldv.getX());
                                                    }

                                                    boolean newzchanged = newv.getZ() < -0.001 || newv.getZ() > 0.001;
                                                    boolean oldzchanged = oldv.getZ() < -0.001 || oldv.getZ() > 0.001;
                                                    if(newzchanged && oldzchanged) {
                                                        newv.setZ(oldv.getZ());
                                                    }
                                                    found = true;
                                                }
                                            }
                                        } else {
                                            if(powerText.equals("[VERY_LOW]")) {
                                                Gravity = -3.0D;
                                            }

                                            if(powerText.equals("[LOW]")) {
                                                Gravity = -2.0D;
                                            }

                                            if(powerText.equals("[NORMAL]")) {
                                                Gravity = 1.0D;
                                            }

                                            if(powerText.equals("[HIGH]")) {
                                                Gravity = 2.0D;
                                            }

                                            if(powerText.equals("[VERY_HIGH]")) {
                                                Gravity = 5.0D;
                                            }
                                        }

                                        // Runs for every flag value; for values other than
                                        // INVERSED, newv is still the entity's own velocity.
                                        e.setVelocity(newv.clone());
                                    }
                                    }
                                }
                            }
                        }
                    }
                }
                // Every entity reaching this point is recorded, whether or not its velocity
                // changed, giving the next tick its base for comparison.
                velocities.put(uuid, newv.clone());
                onGround.put(uuid, e.isOnGround());
                positions.put(uuid, e.getLocation());
            }
        }
    }
}
