// Stand-in for Bukkit's Entity. getLocation() and getVelocity() hand out copies, as the real server
// does.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Entity {
    private final UUID uniqueId = UUID.randomUUID();
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private boolean onGround;
    private Entity vehicle;

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        return location.clone();
    }

    public void teleport(Location location) {
        this.location = location.clone();
    }

    public Vector getVelocity() {
        return velocity.clone();
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    public boolean isOnGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean isInsideVehicle() {
        return vehicle != null;
    }

    /**
     * Only sets the passenger's vehicle; Bukkit's addPassenger also lists the passenger on this
     * entity and returns a boolean.
     */
    public void addPassenger(Entity passenger) {
        passenger.vehicle = this;
    }
}
