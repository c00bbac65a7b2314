/*
 * Dispatches /parkour to one of thirteen subcommands and completes their arguments. Each
 * subcommand is stored under its own name; a call picks one, checks the parkour.<name> permission,
 * checks the argument count against its minimum, then runs it with the plugin, sender and full
 * argument array. Tab completion offers permitted subcommand names first, then either the
 * setbooster operations or the names of existing parkours.
 */
package me.ixrino.parkour.commands;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.commands.subcommands.SubCommand;
import me.ixrino.parkour.commands.subcommands.SubCommandcheckpoint;
import me.ixrino.parkour.commands.subcommands.SubCommandcreate;
import me.ixrino.parkour.commands.subcommands.SubCommanddelete;
import me.ixrino.parkour.commands.subcommands.SubCommandhelp;
import me.ixrino.parkour.commands.subcommands.SubCommandjoin;
import me.ixrino.parkour.commands.subcommands.SubCommandleave;
import me.ixrino.parkour.commands.subcommands.SubCommandsetbooster;
import me.ixrino.parkour.commands.subcommands.SubCommandsetcheckpoint;
import me.ixrino.parkour.commands.subcommands.SubCommandsetfinish;
import me.ixrino.parkour.commands.subcommands.SubCommandsetlobby;
import me.ixrino.parkour.commands.subcommands.SubCommandsetspawn;
import me.ixrino.parkour.commands.subcommands.SubCommandshop;
import me.ixrino.parkour.commands.subcommands.SubCommandstats;
import me.ixrino.parkour.object.ParkourObj;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;

public class Commandparkour implements CommandExecutor, TabExecutor {

    private Parkour parkour;
    /**
     * Keyed by each subcommand's getCommand value; Collectors.toMap throws if two subcommands
     * report the same name.
     */
    private Map<String, SubCommand> subCommands;


    public Commandparkour(Parkour parkour) {
        this.parkour = parkour;
        this.subCommands = Stream.<SubCommand>of(
                new SubCommandcheckpoint(),
                new SubCommandcreate(),
                new SubCommanddelete(),
                new SubCommandhelp(),
                new SubCommandjoin(),
                new SubCommandleave(),
                new SubCommandsetbooster(),
                new SubCommandsetcheckpoint(),
                new SubCommandsetfinish(),
                new SubCommandsetlobby(),
                new SubCommandsetspawn(),
                new SubCommandshop(),
                new SubCommandstats()
        ).collect(Collectors.toMap(SubCommand::getCommand, Function.identity()));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // No arguments, or a first argument that matches no key exactly (the lookup is
        // case-sensitive), both fall back to help.
        SubCommand subCommand = subCommands.getOrDefault(args.length == 0 ? "help" : args[0], subCommands.get("help"));

        // The permission node is built from the resolved subcommand, so an unknown word is checked
        // as parkour.help.
        if (!sender.hasPermission("parkour." + subCommand.getCommand().toLowerCase())) {
            sender.sendMessage(parkour.getMessages().getString("noPermission"));
            return true;
        }

        // The minimum counts the subcommand word itself: "join Test" gives length 2, meeting
        // join's minimum of 2.
        if (args.length >= subCommand.minLength()) {
            subCommand.execute(parkour, sender, args);
        } else {
            sender.sendMessage(parkour.getMessages().getString("wrongUsage").replace("%usage%", subCommand.getUsage()));
        }

        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Names are offered when they start with the typed text and the sender holds their
        // permission node.
        if (args.length == 1) {
            return subCommands.keySet().stream()
                    .filter(string -> string.startsWith(args[0].toLowerCase()))
                    .filter(string -> sender.hasPermission("parkour." + string.toLowerCase()))
                    .collect(Collectors.toList());
        } else if (args.length == 2) {
            // A second argument is completed only for subcommands that need at least two
            // arguments.
            if (subCommands.get(args[0].toLowerCase()) != null && subCommands.get(args[0].toLowerCase()).minLength() >= 2) {
                if(args[0].toLowerCase().equalsIgnoreCase("setbooster")) {
                    return Stream.of("add", "remove", "set")
                            .filter(string -> string.startsWith(args[1].toLowerCase()))
                            .collect(Collectors.toList());
                } else {
                    return parkour.getParkourManager().getParkours().stream()
                            .filter(parkourObj -> parkourObj.getName().toLowerCase().startsWith(args[1].toLowerCase()))
                            .map(ParkourObj::getName)
                            .collect(Collectors.toList());
                }
            }
        }
        // Returning null leaves completion to the server's default.
        return null;
    }
}
