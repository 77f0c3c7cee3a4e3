/*
 * JUnit tests that drive the plug-in through example.Host. Each test loads a fresh server whose
 * lasagne region, y 64 to 128 around x = z = 8, carries one gravity value, fires move and damage
 * events at players, and compares velocities as Vector's two-decimal strings.
 */
package ch.obvadex.lasagneFlags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import example.Host;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.Test;

public class EventsTest {

    /**
     * Reports whether a listener cancelled the damage event; y 64 puts the new player inside the
     * region and 60 puts it below.
     */
    private static boolean fallCancelled(Server server, double y, DamageCause cause) throws Exception {
        EntityDamageEvent event = new EntityDamageEvent(Host.player(server, y), cause);
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    /** Moves +0.5 in x twice, the second time also up by climb, off the ground. */
    private static String velocityAfterClimb(String gravity, double climb) throws Exception {
        Server server = Host.load(gravity);
        Player player = Host.player(server, 64);
        Host.move(server, player);
        player.setOnGround(false);
        // Raising the player before the move makes the second step (0.5, climb, 0) rather than a
        // flat 0.5 in x.
        player.teleport(player.getLocation().add(0, climb, 0));
        Host.move(server, player);
        return player.getVelocity().toString();
    }

    @Test
    public void playerInRegionTakesDisplacementAndLevel() throws Exception {
        // Off the ground in LOW, a flat step gives y 0.20.
        assertEquals("(0.50, 0.20, 0.00)", velocityAfterClimb("LOW", 0));
    }

    @Test
    public void lowAddsToClimbWhileHighReplacesIt() throws Exception {
        // LOW's 1.20 is the climb of 1 plus that 0.20, while HIGH gives -0.20 whatever the climb.
        assertEquals("(0.50, 1.20, 0.00)", velocityAfterClimb("LOW", 1));
        assertEquals("(0.50, -0.20, 0.00)", velocityAfterClimb("HIGH", 1));
    }

    @Test
    public void moveLeavesVelocityAloneOnFirstMoveCancelledMoveAndOutsideRegion() throws Exception {
        Server server = Host.load("LOW");
        Player player = Host.player(server, 64);
        Host.move(server, player);
        assertEquals("(0.00, 0.00, 0.00)", player.getVelocity().toString());
        player.teleport(player.getLocation().add(0.5, 0, 0));
        PlayerMoveEvent cancelled = new PlayerMoveEvent(player);
        cancelled.setCancelled(true);
        server.getPluginManager().callEvent(cancelled);
        assertEquals("(0.00, 0.00, 0.00)", player.getVelocity().toString());
        Host.move(server, player);
        // x 1.00 spans 8.5 to 9.5, skipping the cancelled move's 9.0; y 0.20 comes with the player
        // still on the ground.
        assertEquals("(1.00, 0.20, 0.00)", player.getVelocity().toString());
        // At y 60 the player is below the region, so two moves are expected to leave its velocity
        // at zero.
        Player outside = Host.player(server, 60);
        Host.move(server, outside);
        Host.move(server, outside);
        assertEquals("(0.00, 0.00, 0.00)", outside.getVelocity().toString());
    }

    @Test
    public void fallDamageIsCancelledOnlyInFlaggedRegion() throws Exception {
        Server server = Host.load("NORMAL");
        assertTrue(fallCancelled(server, 64, DamageCause.FALL));
        assertFalse(fallCancelled(server, 60, DamageCause.FALL));
        assertFalse(fallCancelled(server, 64, DamageCause.CONTACT));
    }
}
