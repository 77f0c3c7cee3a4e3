// Stand-in for Bukkit's Arrow, which no registry serves.
package org.bukkit.entity;

public class Arrow extends Entity {
}
