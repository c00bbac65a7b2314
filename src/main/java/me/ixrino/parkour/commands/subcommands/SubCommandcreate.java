/*
 * Creates a named parkour and sets its finish, lobby and spawn locations to where the creating
 * player stands. The manager decides whether creation succeeds; success and failure each get their
 * own message.
 */
package me.ixrino.parkour.commands.subcommands;

import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.object.ParkourObj;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SubCommandcreate implements SubCommand {

    @Override
    public int minLength() {
        return 2;
    }

    @Override
    public void execute(Parkour parkour, CommandSender commandSender, String[] args) {
        if (!(commandSender instanceof Player)) return;

        Player player = (Player) commandSender;

        // args[1] is the name, present because minLength is 2; a false result means the manager
        // did not create it.
        if (parkour.getParkourManager().createParkour(args[1])) {
            // The new parkour is fetched back by the same name.
            ParkourObj parkourObj = parkour.getParkourManager().getParkour(args[1]);
            // All three locations start at the creator's position so the parkour has none unset
            // until the setfinish and other set subcommands change them.
            parkourObj.setFinishLocation(player.getLocation());
            parkourObj.setLobbyLocation(player.getLocation());
            parkourObj.setSpawnLocation(player.getLocation());
            player.sendMessage(parkour.getMessages().getString("createParkour"));
        } else {
            player.sendMessage(parkour.getMessages().getString("cannotCreateParkour"));
        }
    }

    @Override
    public String getUsage() {
        return "create <name>";
    }

    /**
     * Requires parkour.create.
     */
    @Override
    public boolean hasPermission(Player player) {
        return player.hasPermission("parkour.create");
    }

    @Override
    public String getCommand() {
        return "create";
    }
}
