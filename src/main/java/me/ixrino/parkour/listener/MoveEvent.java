/*
 * On every player movement, hands the player to the check of the parkour their user record is
 * joined to. Players not in a parkour are skipped.
 */
package me.ixrino.parkour.listener;

import lombok.AllArgsConstructor;
import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.object.User;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

@AllArgsConstructor
public class MoveEvent implements Listener {
    private Parkour parkour;

    @EventHandler
    public void on(PlayerMoveEvent e) {
        User user = parkour.getUserManager().getUser(e.getPlayer().getUniqueId());
        if(user.getParkourObj() != null){
            user.getParkourObj().check(e.getPlayer());
        }
    }
}
