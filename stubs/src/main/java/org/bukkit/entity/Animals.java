// Stand-in for Bukkit's Animals, which no registry serves.
package org.bukkit.entity;

public class Animals extends Creature {
}
