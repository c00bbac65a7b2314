/*
 * Sends each line of the help list from the messages file to the sender, players and console
 * alike.
 */
package me.ixrino.parkour.commands.subcommands;

import me.ixrino.parkour.Parkour;

import org.bukkit.command.CommandSender;

public class SubCommandhelp implements SubCommand {

    @Override
    public int minLength() {
        // Zero, so this subcommand always passes the argument check.
        return 0;
    }

    @Override
    public void execute(Parkour parkour, CommandSender commandSender, String[] args) {
        parkour.getMessages().getStringList("help").forEach(commandSender::sendMessage);
    }

    @Override
    public String getUsage() {
        // Null is never shown, because a minimum of zero always passes the check that would print
        // the usage.
        return null;
    }

    @Override
    public String getCommand() {
        return "help";
    }
}
