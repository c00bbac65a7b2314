package me.ixrino.parkour.utils;

import java.util.Objects;

import org.bukkit.Location;

public class LocationUtil {

    /**
     * True when both stand in the same world on the same block, whatever the position inside it.
     */
    public static boolean isSameLocation(final Location location, final Location other) {
        return Objects.equals(location.getWorld(), other.getWorld())
                && location.getBlockX() == other.getBlockX()
                && location.getBlockY() == other.getBlockY()
                && location.getBlockZ() == other.getBlockZ();
    }
}
