// Stand-in for Bukkit's Egg, which no registry serves.
package org.bukkit.entity;

public class Egg extends Entity {
}
