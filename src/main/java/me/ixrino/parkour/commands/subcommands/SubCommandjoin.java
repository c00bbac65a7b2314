/*
 * Adds a player to a named parkour while it is still waiting or starting. Missing parkours and
 * ones past those states are refused with messages.
 */
package me.ixrino.parkour.commands.subcommands;

import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.enums.Status;
import me.ixrino.parkour.object.ParkourObj;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SubCommandjoin implements SubCommand {

    @Override
    public int minLength() {
        return 2;
    }

    @Override
    public void execute(Parkour parkour, CommandSender commandSender, String[] args) {
        if (!(commandSender instanceof Player)) return;

        Player player = (Player) commandSender;

        // Null when no parkour has that name.
        ParkourObj parkourObj = parkour.getParkourManager().getParkour(args[1]);
        if (parkourObj == null) {
            player.sendMessage(parkour.getMessages().getString("noParkour"));
            return;
        }

        // Only WAITING and STARTING accept joins; any other status means the run is under way or
        // over.
        if (parkourObj.getStatus() != Status.WAITING && parkourObj.getStatus() != Status.STARTING) {
            player.sendMessage(parkour.getMessages().getString("parkour-active"));
            return;
        }

        // The parkour keeps its own player set; joining is done by uuid.
        parkourObj.addPlayer(player.getUniqueId());
    }

    @Override
    public String getUsage() {
        return "join <parkour>";
    }

    @Override
    public String getCommand() {
        return "join";
    }
}
