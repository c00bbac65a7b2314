// Stand-in of Bukkit 1.8.8's org.bukkit.event.player.PlayerTeleportEvent, here for its TeleportCause.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerMoveEvent {

    public enum TeleportCause {
        COMMAND, PLUGIN
    }

    public PlayerTeleportEvent(Player player, Location from, Location to) {
        super(player, from, to);
    }
}
