/*
 * Admin subcommand that adds to, removes from or sets a player's stored booster count, then
 * reports the new total. The operation word needs its own permission,
 * parkour.setbooster.<operation>. The player is resolved by name to a uuid, the amount must parse
 * as an integer, and the target is told too if online.
 */
package me.ixrino.parkour.commands.subcommands;

import java.util.UUID;

import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.object.User;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SubCommandsetbooster implements SubCommand {
    @Override
    public void execute(Parkour parkour, CommandSender commandSender, String[] args) {
        // Checked before the operation word is validated, so an unknown word needs a matching node
        // before it reaches the wrongUsage reply.
        if(!commandSender.hasPermission("parkour.setbooster." + args[1].toLowerCase())) {
            commandSender.sendMessage(parkour.getMessages().getString("noPermission"));
            return;
        }

        // A name the uuid manager cannot resolve gives null and the noPlayer message.
        UUID uuid = parkour.getUuidManager().getUUID(args[2]);
        if(uuid == null) {
            commandSender.sendMessage(parkour.getMessages().getString("noPlayer"));
            return;
        }

        User user = parkour.getUserManager().getUser(uuid);
        int amount;
        // A non-integer such as "five" gives the usage message and leaves the count unchanged.
        try {
            amount = Integer.parseInt(args[3]);
        } catch (Exception exc) {
            commandSender.sendMessage(parkour.getMessages().getString("wrongUsage").replace("%usage%", getUsage()));
            return;
        }

        // Example: 3 boosters with "remove" and 5 gives -2, since no lower bound is applied.
        switch (args[1].toLowerCase()) {
            case "add":
                user.setBoosters(user.getBoosters() + amount);
                break;
            case "remove":
                user.setBoosters(user.getBoosters() - amount);
                break;
            case "set":
                user.setBoosters(amount);
                break;
            default:
                commandSender.sendMessage(parkour.getMessages().getString("wrongUsage").replace("%usage%", getUsage()));
                return;
        }

        // The reply shows the name as typed, not as stored on the user.
        commandSender.sendMessage(parkour.getMessages().getString("boosterSet")
                .replace("%player%", args[2])
                .replace("%amount%", user.getBoosters() + ""));

        Player target = Bukkit.getPlayer(uuid);

        if(target != null && target.isOnline()) {
            target.sendMessage(parkour.getMessages().getString("boosterSetTarget").replace("%amount%", user.getBoosters()+""));
        }

    }

    /**
     * Four: the subcommand word, the operation, the player and the amount.
     */
    @Override
    public int minLength() {
        return 4;
    }

    @Override
    public String getUsage() {
        return "setbooster <add|remove|set> <player> <amount>";
    }

    @Override
    public String getCommand() {
        return "setbooster";
    }
}
