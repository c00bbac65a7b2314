/*
 * Keeps per-player user records in step with joins and quits. On join a user is obtained from
 * createUser, its name refreshed and the player's scoreboard set to the server's main one; on quit
 * the player is removed from whatever parkour their user is in.
 */
package me.ixrino.parkour.listener;

import lombok.AllArgsConstructor;
import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.object.ParkourObj;
import me.ixrino.parkour.object.User;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

@AllArgsConstructor
public class PlayerListener implements Listener {

    private Parkour parkour;

    /**
     * LOWEST priority runs this before other join handlers, so the user record exists when they
     * run for the same event.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void on(PlayerJoinEvent e) {
        User user = parkour.getUserManager().createUser(e.getPlayer().getUniqueId(), e.getPlayer().getName());
        // Setting the name again keeps it current when the player has changed their name since the
        // record was made.
        user.setName(e.getPlayer().getName());
        try {
            // Any failure while setting the scoreboard is swallowed so the join handling still
            // completes.
            e.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
        } catch (Exception ignored) {
        }
    }

    @EventHandler
    public void on(PlayerQuitEvent e) {
        Player player = e.getPlayer();
        User user = parkour.getUserManager().createUser(e.getPlayer().getUniqueId(), e.getPlayer().getName());
        ParkourObj parkourObj = user.getParkourObj();
        if (parkourObj == null) return;
        parkourObj.removePlayer(player.getUniqueId());
    }

}
