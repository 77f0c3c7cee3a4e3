/*
 * JUnit tests that drive the plug-in through example.Host. Each test loads a fresh server whose
 * lasagne region, x and z 0 to 16 and y 64 to 128, carries one gravity value. It then moves
 * players, fires damage events or ticks projectiles at x = z = 8, and compares velocities as
 * Vector's two-decimal strings. Events.positions is static, so it outlives each test's server.
 */
package ch.obvadex.lasagneFlags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import example.Host;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;
import org.junit.Test;

public class EventsTest {

    /**
     * Places the player at (8, y, 8) and overrides its ground flag, then makes two +0.5 x steps,
     * each followed by a move event.
     */
    private static Player movedTwice(Server server, double y, boolean onGround) throws Exception {
        Player player = Host.player(server, y);
        player.setOnGround(onGround);
        Host.move(server, player);
        Host.move(server, player);
        return player;
    }

    /**
     * Spawns at (8, 70, 8), inside the region, moving at (0.5, vy, 0); it starts off the ground,
     * so each server tick takes 0.08 from its y speed.
     */
    private static <T extends Entity> T spawn(Server server, Class<T> type, double vy) throws Exception {
        World world = server.getWorlds().get(0);
        T entity = world.spawn(new Location(world, 8, 70, 8), type);
        entity.setVelocity(new Vector(0.5, vy, 0));
        return entity;
    }

    /**
     * Reports whether a listener cancelled the damage event; y 64 puts the new player inside the
     * region and 60 puts it below.
     */
    private static boolean fallCancelled(Server server, double y, DamageCause cause) throws Exception {
        EntityDamageEvent event = new EntityDamageEvent(Host.player(server, y), cause);
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    private static String afterThreeTicks(String gravity) throws Exception {
        Server server = Host.load(gravity);
        Arrow arrow = spawn(server, Arrow.class, 0.1);
        for (int i = 0; i < 3; i++) {
            server.tick();
        }
        return arrow.getVelocity().toString();
    }

    @Test
    public void playerInRegionTakesDisplacementAndLevel() throws Exception {
        assertEquals("(0.50, 0.50, 0.00)", movedTwice(Host.load("LOW"), 64, true).getVelocity().toString());
    }

    @Test
    public void lowOnlyBoostsOnGroundWhileHighPullsAlways() throws Exception {
        assertEquals("(0.50, 0.00, 0.00)", movedTwice(Host.load("LOW"), 64, false).getVelocity().toString());
        assertEquals("(0.50, -0.20, 0.00)", movedTwice(Host.load("HIGH"), 64, false).getVelocity().toString());
    }

    @Test
    public void playerBelowInversedRegionIsLifted() throws Exception {
        assertEquals("(0.50, 0.50, 0.00)", movedTwice(Host.load("INVERSED"), 60, true).getVelocity().toString());
    }

    @Test
    public void moveLeavesVelocityAloneOnFirstMoveCancelledMoveAndInversedAtFeet() throws Exception {
        Server server = Host.load("LOW");
        Player player = Host.player(server, 64);
        Host.move(server, player);
        assertEquals("(0.00, 0.00, 0.00)", player.getVelocity().toString());
        player.teleport(player.getLocation().add(0.5, 0, 0));
        PlayerMoveEvent cancelled = new PlayerMoveEvent(player);
        cancelled.setCancelled(true);
        server.getPluginManager().callEvent(cancelled);
        assertEquals("(0.00, 0.00, 0.00)", player.getVelocity().toString());
        // Positions go 8.5 after the first move, 9.0 after the cancelled one and 9.5 after this
        // one; x 1.00 is 9.5 - 8.5, so the cancelled move was not taken as a step.
        Host.move(server, player);
        assertEquals("(1.00, 0.50, 0.00)", player.getVelocity().toString());
        // In INVERSED a player at y 64, inside the region, keeps zero velocity, while the player
        // at 60 below it was lifted.
        assertEquals("(0.00, 0.00, 0.00)", movedTwice(Host.load("INVERSED"), 64, true).getVelocity().toString());
    }

    @Test
    public void fallDamageIsCancelledOnlyInFlaggedRegion() throws Exception {
        Server server = Host.load("NORMAL");
        assertTrue(fallCancelled(server, 64, DamageCause.FALL));
        assertFalse(fallCancelled(server, 60, DamageCause.FALL));
        assertFalse(fallCancelled(server, 64, DamageCause.CONTACT));
    }

    @Test
    public void runTurnsFallIntoRiseInInversedRegionOnly() throws Exception {
        // LOW's -0.14 is plain tick gravity, 0.1 - 3 × 0.08, so only INVERSED turns the arrow
        // upward.
        assertEquals("(0.50, 0.18, 0.00)", afterThreeTicks("INVERSED"));
        assertEquals("(0.50, -0.14, 0.00)", afterThreeTicks("LOW"));
    }

    @Test
    public void tickLeavesEntityOnGroundInVehicleOrNearZeroAloneAndDropsGoneOnes() throws Exception {
        Server server = Host.load("INVERSED");
        Snowball landed = spawn(server, Snowball.class, 0.1);
        Egg riding = spawn(server, Egg.class, 0.1);
        spawn(server, Entity.class, 0).addPassenger(riding);
        Arrow still = spawn(server, Arrow.class, 0.16);
        server.tick();
        // Landing the snowball before tick 2 makes that tick skip it, so its -0.50 staying put
        // shows that nothing else changed it.
        landed.setOnGround(true);
        landed.setVelocity(new Vector(0.5, -0.5, 0));
        server.tick();
        assertEquals("(0.50, -0.50, 0.00)", landed.getVelocity().toString());
        // -0.06 and 0.00 are 0.1 - 2 × 0.08 and 0.16 - 2 × 0.08, gravity alone, so the passenger
        // and the near-still arrow are left untouched.
        assertEquals("(0.50, -0.06, 0.00)", riding.getVelocity().toString());
        assertEquals("(0.50, 0.00, 0.00)", still.getVelocity().toString());
        // The world's entity list is live, so this takes the arrow out; the next tick is expected
        // to drop its UUID from Events.positions.
        server.getWorlds().get(0).getEntities().remove(still);
        server.tick();
        assertFalse(Events.positions.containsKey(still.getUniqueId()));
    }
}
