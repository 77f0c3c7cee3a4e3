// Stand-in for Bukkit's Player, which no registry serves.
package org.bukkit.entity;

public class Player extends Entity {
}
