/*
 * Moves the named parkour's finish location to where the sender stands. Unknown parkour names are
 * refused, and non-players are ignored.
 */
package me.ixrino.parkour.commands.subcommands;

import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.object.ParkourObj;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SubCommandsetfinish implements SubCommand {

    @Override
    public int minLength() {
        return 2;
    }

    @Override
    public void execute(Parkour parkour, CommandSender commandSender, String[] args) {
        if (!(commandSender instanceof Player)) return;
        Player player = (Player) commandSender;
        // args[1] is the parkour name, present because minLength is 2.
        ParkourObj parkourObj = parkour.getParkourManager().getParkour(args[1]);

        if(parkourObj == null) {
            player.sendMessage(parkour.getMessages().getString("noParkour"));
            return;
        }

        // A clone is stored so the finish does not share a Location object with the player.
        parkourObj.setFinishLocation(player.getLocation().clone());
        player.sendMessage(parkour.getMessages().getString("finishSet"));
    }

    @Override
    public String getUsage() {
        return "setfinish <name>";
    }

    /**
     * Requires parkour.setfinish.
     */
    @Override
    public boolean hasPermission(Player player) {
        return player.hasPermission("parkour.setfinish");
    }

    @Override
    public String getCommand() {
        return "setfinish";
    }
}
