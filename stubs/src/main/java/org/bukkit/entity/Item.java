// Stand-in for Bukkit's Item, which no registry serves.
package org.bukkit.entity;

public class Item extends Entity {
}
