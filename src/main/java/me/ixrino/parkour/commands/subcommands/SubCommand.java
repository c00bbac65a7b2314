/*
 * Contract for a /parkour subcommand: its name, minimum argument count including that name, usage
 * text and action.
 */
package me.ixrino.parkour.commands.subcommands;

import me.ixrino.parkour.Parkour;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public interface SubCommand {

    void execute(Parkour parkour, CommandSender commandSender, String[] args);

    int minLength();

    String getUsage();

    /**
     * Defaults to allowing everyone.
     */
    default boolean hasPermission(Player player) {
        return true;
    }

    String getCommand();
}
