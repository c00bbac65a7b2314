/*
 * Joins and leaves parkours through registered signs. A clicked sign block is looked up by
 * location in the sign manager and resolved to a parkour by name. The clicker first leaves any
 * parkour they are in; a right click then adds them to the sign's parkour if it is WAITING or
 * STARTING.
 */
package me.ixrino.parkour.listener;

import lombok.AllArgsConstructor;
import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.enums.Status;
import me.ixrino.parkour.object.ParkourObj;
import me.ixrino.parkour.object.SignObj;
import me.ixrino.parkour.object.User;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

@AllArgsConstructor
public class SignClick implements Listener {
    private Parkour parkour;

    @EventHandler
    public void on(PlayerInteractEvent e) {
        Block block = e.getClickedBlock();
        Player player = e.getPlayer();
        if (block == null) {
            return;
        }
        // Only standing and wall sign blocks are considered; clicks on other blocks do nothing.
        if (block.getType() == Material.SIGN_POST || block.getType() == Material.WALL_SIGN) {
            SignObj signObj = parkour.getSignManager().getSignObj(block.getLocation());
            if (signObj == null) {
                return;
            }

            ParkourObj parkourObj = parkour.getParkourManager().getParkour(signObj.getParkourName());
            if (parkourObj == null) {
                return;
            }
            User user = parkour.getUserManager().getUser(player.getUniqueId());
            // Leaving happens before the click type is checked, so any click on a valid sign takes
            // the player out of their current parkour.
            if (user.getParkourObj() != null) {
                user.getParkourObj().removePlayer(player.getUniqueId());
            }

            // Left clicks stop here, so left-clicking a sign only leaves and never joins.
            if (e.getAction() == Action.LEFT_CLICK_AIR ||
                    e.getAction() == Action.LEFT_CLICK_BLOCK) {
                return;
            }

            // A parkour that is IN_GAME or RESTARTING refuses the join and sends the
            // "parkour-active" message.
            if (!(parkourObj.getStatus() == Status.WAITING || parkourObj.getStatus() == Status.STARTING)) {
                player.sendMessage(parkour.getMessages().getString("parkour-active"));
                return;
            }
            parkourObj.addPlayer(player.getUniqueId());
        }
    }
}
