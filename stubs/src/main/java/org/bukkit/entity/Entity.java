// Stand-in of Bukkit 1.8.8's org.bukkit.entity.Entity.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;

/**
 * Unlike Bukkit's Entity, it does not extend Metadatable.
 */
public interface Entity {

    UUID getUniqueId();

    Location getLocation();

    boolean teleport(Location location);

    boolean teleport(Location location, TeleportCause cause);
}
