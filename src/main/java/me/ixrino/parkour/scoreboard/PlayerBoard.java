package me.ixrino.parkour.scoreboard;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.interfaces.IPlaceHolder;
import me.ixrino.parkour.object.User;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A sidebar of the player's own, drawn from one section of scoreboard.yml (its title and lines) and
 * redrawn every second, so the placeholders follow the game.
 */
public class PlayerBoard {

	private final Player player;
	private final Parkour parkour;
	private final Set<IPlaceHolder> placeholders;
	private final String name;

	private final Scoreboard scoreboard;
	private final Objective objective;
	private List<String> lines;
	private final int taskID;

	public PlayerBoard(Player player, Parkour parkour, Set<IPlaceHolder> placeholders, String name) {
		this.player = player;
		this.parkour = parkour;
		this.placeholders = placeholders;
		this.name = name;

		this.scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
		this.objective = scoreboard.registerNewObjective(name, "dummy");
		this.objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		update();
		player.setScoreboard(scoreboard);

		this.taskID = new BukkitRunnable() {
			@Override
			public void run() {
				update();
			}
		}.runTaskTimer(parkour, 20L, 20L).getTaskId();
	}

	private String replace(String string) {
		User user = parkour.getUserManager().getUser(player.getUniqueId());
		for (IPlaceHolder placeholder : placeholders) {
			string = placeholder.replacePlaceHolder(user, string);
		}
		return string;
	}

	/**
	 * The first line gets the highest score, so the lines show in the order they are written.
	 * Lines that changed since the last draw are removed first.
	 */
	private void update() {
		objective.setDisplayName(replace(parkour.getScoreboard().getString(name + ".title")));
		List<String> newLines = parkour.getScoreboard().getStringList(name + ".lines").stream().map(this::replace)
				.collect(Collectors.toList());
		if (lines != null) {
			lines.stream().filter(line -> !newLines.contains(line)).forEach(scoreboard::resetScores);
		}
		for (int i = 0; i < newLines.size(); i++) {
			objective.getScore(newLines.get(i)).setScore(newLines.size() - i);
		}
		lines = newLines;
	}

	public int getTaskID() {
		return taskID;
	}
}
