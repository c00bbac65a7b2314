/*
 * Opens the menu registered under "shop.yml" in the inventory manager for the player who ran
 * "shop". minLength of 0 means no arguments are needed.
 */
package me.ixrino.parkour.commands.subcommands;

import me.ixrino.parkour.Parkour;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SubCommandshop implements SubCommand {

    @Override
    public String getCommand() {
        return "shop";
    }

    @Override
    public int minLength() {
        return 0;
    }

    @Override
    public void execute(Parkour parkour, CommandSender sender, String[] args) {
        // Non-player senders are ignored, since only a player can have a menu opened.
        if (!(sender instanceof Player)) {
            return;
        }
        Player player = (Player) sender;
        parkour.getInventoryManager().getInventory("shop.yml").openInventory(player);

    }

    @Override
    public String getUsage() {
        // No usage text is given for this subcommand.
        return null;
    }
}
