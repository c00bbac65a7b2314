// Stand-in of Bukkit 1.8.8's org.bukkit.entity.EntityType: the entity the plug-in spawns.
package org.bukkit.entity;

public enum EntityType {
    FIREWORK
}
