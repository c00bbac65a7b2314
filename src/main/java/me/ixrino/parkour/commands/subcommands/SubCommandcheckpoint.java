/*
 * Teleports a player who is in a parkour back to the last checkpoint stored for them. Non-players
 * are ignored. A player outside any parkour, or one with no stored checkpoint, gets the noParkour
 * message instead.
 */
package me.ixrino.parkour.commands.subcommands;

import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.object.User;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;

public class SubCommandcheckpoint implements SubCommand {

    @Override
    public int minLength() {
        return 1;
    }

    @Override
    public void execute(Parkour parkour, CommandSender commandSender, String[] args) {
        // Non-player senders are ignored without a message.
        if (!(commandSender instanceof Player)) return;
        Player player = (Player) commandSender;
        User user = parkour.getUserManager().getUser(player.getUniqueId());
        // The user's current parkour is null when they have not joined one.
        if(user.getParkourObj() == null) {
            player.sendMessage(parkour.getMessages().getString("noParkour"));
            return;
        }

        // The checkpoint is looked up per player inside the parkour.
        Location location = user.getParkourObj().getLastCheckpoint(player.getUniqueId());

        // No stored checkpoint gives null here and is answered with the same noParkour message.
        if (location == null) {
            player.sendMessage(parkour.getMessages().getString("noParkour"));
            return;
        }
        // Teleport uses the COMMAND cause, so teleport listeners can tell it apart from other
        // teleports.
        player.teleport(location, PlayerTeleportEvent.TeleportCause.COMMAND);
        player.sendMessage(parkour.getMessages().getString("teleported"));
    }

    @Override
    public String getUsage() {
        return "checkpoint";
    }

    @Override
    public String getCommand() {
        return "checkpoint";
    }
}
