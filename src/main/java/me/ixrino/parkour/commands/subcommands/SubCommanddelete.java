/*
 * Deletes the parkour named in the second argument through the manager and reports whether
 * deletion succeeded. Non-players are ignored.
 */
package me.ixrino.parkour.commands.subcommands;

import me.ixrino.parkour.Parkour;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SubCommanddelete implements SubCommand {

    @Override
    public int minLength() {
        return 2;
    }

    @Override
    public void execute(Parkour parkour, CommandSender commandSender, String[] args) {
        // Non-player senders are ignored without a message.
        if (!(commandSender instanceof Player)) return;

        Player player = (Player) commandSender;
        // A false result, however the manager reaches it, gives the cannotDeleteParkour message.
        if (parkour.getParkourManager().deleteParkour(args[1])) {
            player.sendMessage(parkour.getMessages().getString("parkourDeleted"));
        } else {
            player.sendMessage(parkour.getMessages().getString("cannotDeleteParkour"));
        }

    }

    @Override
    public String getUsage() {
        return "delete <parkour>";
    }

    @Override
    public String getCommand() {
        return "delete";
    }
}
