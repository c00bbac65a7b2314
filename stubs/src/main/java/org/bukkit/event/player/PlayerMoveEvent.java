// Stand-in of Bukkit 1.8.8's org.bukkit.event.player.PlayerMoveEvent: cancelling puts the player back.
package org.bukkit.event.player;

import lombok.Getter;
import lombok.Setter;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

@Getter
@Setter
public class PlayerMoveEvent extends PlayerEvent implements Cancellable {

    /**
     * Both are final, so unlike Bukkit there is no setFrom or setTo.
     */
    private final Location from;
    private final Location to;
    private boolean cancelled;

    public PlayerMoveEvent(Player player, Location from, Location to) {
        super(player);
        this.from = from;
        this.to = to;
    }
}
