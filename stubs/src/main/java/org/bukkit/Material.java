// Stand-in of Bukkit 1.8.8's org.bukkit.Material: the materials that the plug-in and its menus name.
package org.bukkit;

public enum Material {
    AIR,
    BEDROCK,
    STAINED_GLASS,
    SIGN_POST,
    WALL_SIGN,
    LEATHER_HELMET,
    LEATHER_CHESTPLATE,
    LEATHER_LEGGINGS,
    LEATHER_BOOTS,
    DIAMOND_HELMET,
    DIAMOND_CHESTPLATE,
    DIAMOND_LEGGINGS,
    DIAMOND_BOOTS
}
