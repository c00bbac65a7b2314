/*
 * Checks run in order: player sender, permission, an active booster, the sender not being its
 * activator, and no earlier tip. The tip amount is read from config, the sender is recorded as
 * having tipped, and the activator's coins rise. Both sides get a message, the activator only if
 * online.
 */
package me.ixrino.parkour.commands;

import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.object.User;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /tip. While a booster is active, each player but the activator may tip once, crediting
 * the activator with the configured booster.tip coins.
 */
public class Commandtip implements CommandExecutor {

    private Parkour parkour;

    public Commandtip(Parkour parkour) {
        this.parkour = parkour;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders are ignored without a message.
        if (!(sender instanceof Player)) return true;
        Player player = (Player) sender;

        if (!player.hasPermission("parkour.tip")) {
            player.sendMessage(parkour.getMessages().getString("noPermission"));
            return true;
        }

        if (!parkour.getBoosterManager().isActive()) {
            player.sendMessage(parkour.getMessages().getString("noBoosterActive"));
            return true;
        }

        // The activator may not tip his own booster.
        if (player.getUniqueId().equals(parkour.getBoosterManager().getActivator().getUuid())) {
            player.sendMessage(parkour.getMessages().getString("noPermission"));
            return true;
        }

        // Tipped players are tracked by the booster manager, so the once-per-booster limit lives
        // there.
        if (parkour.getBoosterManager().hasTipped(player.getUniqueId())) {
            player.sendMessage(parkour.getMessages().getString("alreadyTipped"));
            return true;
        }

        // Read on every tip, so a changed config value applies to later tips.
        int amount = parkour.getConfig().getInt("booster.tip");


        // The tipper is recorded before the coins are added.
        parkour.getBoosterManager().addTipped(player.getUniqueId());
        User activator = parkour.getBoosterManager().getActivator();
        activator.setCoins(activator.getCoins() + amount);

        player.sendMessage(parkour.getMessages().getString("tipped").replace("%player%", activator.getName()));


        // The activator is messaged only when online.
        Player target = Bukkit.getPlayer(activator.getUuid());
        if(target != null && target.isOnline()) {
            target.sendMessage(parkour.getMessages().getString("tippedTarget").replace("%player%", player.getName()));
        }
        return true;
    }
}
