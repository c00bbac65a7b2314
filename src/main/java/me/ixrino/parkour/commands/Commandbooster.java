/*
 * Handles /booster, letting a player spend one stored booster to start a global booster. The
 * checks run in order: player sender, permission, no booster already active, and at least one
 * booster owned. Only when all pass is the booster activated for that user and the count lowered.
 */
package me.ixrino.parkour.commands;

import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.object.User;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandbooster implements CommandExecutor {

    private final Parkour parkour;
    public Commandbooster(Parkour parkour) {
        this.parkour = parkour;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders are ignored without a message.
        if(!(sender instanceof Player)) return true;

        Player player = (Player) sender;
        if(!sender.hasPermission("parkour.booster")) {
            player.sendMessage(parkour.getMessages().getString("noPermission"));
            return true;
        }

        // Only one booster can run at a time, so a second activation is refused.
        if(parkour.getBoosterManager().isActive()) {
            player.sendMessage(parkour.getMessages().getString("boosterActive"));
            return true;
        }

        User user = parkour.getUserManager().getUser(player.getUniqueId());

        // A count of zero or less blocks activation.
        if(user.getBoosters() <= 0) {
            player.sendMessage(parkour.getMessages().getString("noBooster"));
            return true;
        }

        // Activation happens before the decrement, and the message shows the count after it:
        // owning 3 gives activation and a reply with 2.
        parkour.getBoosterManager().activate(user);
        user.setBoosters(user.getBoosters()-1);
        player.sendMessage(parkour.getMessages().getString("boosterActivated").replace("%booster%", user.getBoosters()+""));


        return true;
    }
}
