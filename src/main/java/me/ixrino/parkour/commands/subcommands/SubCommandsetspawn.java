/*
 * Stores the command sender's current position as the spawn location of the parkour named in
 * args[1], for the "setspawn <name>" subcommand. minLength of 2 counts the subcommand word itself,
 * so args[1] is the parkour name.
 */
package me.ixrino.parkour.commands.subcommands;

import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.object.ParkourObj;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SubCommandsetspawn implements SubCommand {

    @Override
    public String getCommand() {
        return "setspawn";
    }

    @Override
    public int minLength() {
        return 2;
    }

    @Override
    public void execute(Parkour parkour, CommandSender sender, String[] args) {
        // Console and other non-player senders get no reply, because the spawn is taken from a
        // player's position.
        if (!(sender instanceof Player)) {
            return;
        }
        Player player = (Player) sender;
        ParkourObj parkourObj = parkour.getParkourManager().getParkour(args[1]);
        if (parkourObj == null) {
            player.sendMessage(parkour.getMessages().getString("noParkour"));
            return;
        }
        // A clone is stored, so the saved spawn is a separate Location object from the one read
        // from the player.
        parkourObj.setSpawnLocation(player.getLocation().clone());
        player.sendMessage(parkour.getMessages().getString("spawnSet"));
    }

    @Override
    public String getUsage() {
        return "setspawn <name>";
    }

    @Override
    public boolean hasPermission(Player p) {
        return p.hasPermission("parkour.setspawn");
    }
}
