// Stand-in for Bukkit's Creature, which no registry serves.
package org.bukkit.entity;

public class Creature extends Entity {
}
