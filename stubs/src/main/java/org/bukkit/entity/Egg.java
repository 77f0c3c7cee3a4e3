// Stand-in for Bukkit's Egg.
package org.bukkit.entity;

public class Egg extends Entity {
}
