// Stand-in of Bukkit 1.8.8's org.bukkit.event.player.PlayerEvent.
package org.bukkit.event.player;

import lombok.AllArgsConstructor;
import lombok.Getter;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

@Getter
@AllArgsConstructor
public abstract class PlayerEvent extends Event {

    /**
     * Private here, while Bukkit's field is protected.
     */
    private final Player player;
}
