// Stand-in of Bukkit 1.8.8's org.bukkit.command.CommandSender.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);
}
