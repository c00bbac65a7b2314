// Stand-in of Bukkit 1.8.8's org.bukkit.event.player.PlayerQuitEvent: the player is still online during it.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

    public PlayerQuitEvent(Player player) {
        super(player);
    }
}
