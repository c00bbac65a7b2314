/*
 * Removes a player from the parkour their user is currently in, or tells them they are in none.
 * Non-players are ignored.
 */
package me.ixrino.parkour.commands.subcommands;

import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.object.ParkourObj;
import me.ixrino.parkour.object.User;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SubCommandleave implements SubCommand {

    @Override
    public int minLength() {
        return 1;
    }

    @Override
    public void execute(Parkour parkour, CommandSender commandSender, String[] args) {
        if(!(commandSender instanceof Player)) return;

        Player player = (Player) commandSender;
        User user = parkour.getUserManager().getUser(player.getUniqueId());
        // The parkour comes from the user record, so no name argument is needed.
        ParkourObj parkourObj = user.getParkourObj();

        if(parkourObj == null) {
            player.sendMessage(parkour.getMessages().getString("noParkour"));
        } else {
            // Removal is left to the parkour itself.
            parkourObj.removePlayer(player.getUniqueId());
        }
    }

    @Override
    public String getUsage() {
        return "leave";
    }

    @Override
    public String getCommand() {
        return "leave";
    }
}
