// Stand-in of Bukkit 1.8.8's org.bukkit.entity.Player, implemented by standin.StandinPlayer.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender {

    boolean isOnline();

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);
}
