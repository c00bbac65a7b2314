/*
 * Registers parkour signs when they are written and guards them when broken. A sign whose first
 * line is "[parkour]" in any case, written by a player with parkour.createsign, is added to the
 * sign manager for the parkour named on its second line.
 */
package me.ixrino.parkour.listener;

import lombok.AllArgsConstructor;
import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.object.ParkourObj;
import me.ixrino.parkour.object.SignObj;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;

@AllArgsConstructor
public class SignCreate implements Listener {

    private Parkour parkour;

    @EventHandler
    public void on(SignChangeEvent e) {
        // Other signs and players without the permission are ignored and their text is left
        // unchanged.
        if (!"[parkour]".equalsIgnoreCase(e.getLine(0))) {
            return;
        }
        if (!e.getPlayer().hasPermission("parkour.createsign")) {
            return;
        }
        ParkourObj parkourObj = parkour.getParkourManager().getParkour(e.getLine(1));
        if (parkourObj == null) {
            // For an unknown parkour name each of the four lines is prefixed with "&c" and
            // translated, so "[parkour]" is shown in red and the sign is not registered.
            for (int i = 0; i < 4; i++) {
                e.setLine(i, ChatColor.translateAlternateColorCodes('&', "&c" + e.getLine(i)));
            }
            return;
        }
        parkour.getSignManager().addSign(parkourObj, e.getBlock());
    }

    @EventHandler
    public void on(BlockBreakEvent e) {
        Block block = e.getBlock();
        SignObj signObj = parkour.getSignManager().getSignObj(block.getLocation());
        if (signObj == null) {
            return;
        }
        // Only registered signs are checked. Without the permission the break is cancelled and the
        // sign stays; with it, the sign is unregistered.
        if (!e.getPlayer().hasPermission("parkour.breaksign")) {
            e.setCancelled(true);
        } else {
            parkour.getSignManager().getSignObjs().remove(signObj);
        }
    }
}
