/*
 * Shows a player's wins, losses and games played by filling placeholders in each line of the
 * "stats" message list. With exactly two arguments, args[1] is resolved as a player name through
 * the UUID manager; otherwise the sender's own record is shown.
 */
package me.ixrino.parkour.commands.subcommands;

import java.util.UUID;

import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.object.User;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SubCommandstats implements SubCommand {
    @Override
    public String getCommand() {
        return "stats";
    }

    @Override
    public int minLength() {
        return 1;
    }

    @Override
    public void execute(Parkour parkour, CommandSender sender, String[] args) {
        if (!(sender instanceof Player)) {
            return;
        }
        Player player = (Player) sender;
        UUID uuid = null;
        // Only exactly two arguments trigger a lookup, so "stats" alone or with extra words shows
        // the sender.
        if (args.length == 2) {
            uuid = parkour.getUuidManager().getUUID(args[1]);
        }
        // A name the UUID manager cannot resolve falls back to the sender's own UUID.
        if (uuid == null) {
            uuid = player.getUniqueId();
        }
        // If the resolved UUID has no user record, the sender's record is shown instead, so "stats
        // Bob" with no record for Bob prints the sender's numbers.
        User user = parkour.getUserManager().getUser(uuid) == null ? parkour.getUserManager().getUser(player.getUniqueId())
                : parkour.getUserManager().getUser(uuid);
        // A user without a stored name is shown as "N/A".
        String playerName = user.getName() == null ? "N/A" : user.getName();
        String wins = Integer.toString(user.getWins()), loses = Integer.toString(user.getLoses()), playedGames = Integer.toString(user.getPlayed());
        parkour.getMessages().getStringList("stats").forEach(s -> player.sendMessage(s.replace("%player%", playerName).replace("%wins%",
                wins).replace("%loses%", loses).replace("%played_games%", playedGames)));
    }

    @Override
    public String getUsage() {
        return "stats (player)";
    }
}
