// Stand-in for Bukkit's Snowball, which no registry serves.
package org.bukkit.entity;

public class Snowball extends Entity {
}
