// Stand-in of Bukkit 1.8.8's org.bukkit.scoreboard.Scoreboard, implemented by standin.StandinScoreboard.
package org.bukkit.scoreboard;

public interface Scoreboard {

    Objective registerNewObjective(String name, String criteria);

    void resetScores(String entry);
}
