/*
 * Keeps one PlayerBoard per player and a set of three placeholder handlers that is passed to every
 * board when it is created. The handlers fill in the user's game player count, the manager's
 * maximum and the time left as mm:ss. deleteBoard cancels the board's scheduled task, puts the
 * player back on the main scoreboard and drops the map entry.
 */
package me.ixrino.parkour.scoreboard;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.interfaces.IPlaceHolder;
import me.ixrino.parkour.object.ParkourObj;
import me.ixrino.parkour.object.User;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BoardManager {

	private Set<IPlaceHolder> placeholders;
	private Map<Player, PlayerBoard> boards;
	private Parkour parkour;

	public BoardManager(Parkour parkour) {
		this.parkour = parkour;
		this.boards = Maps.newHashMap();
		this.placeholders = Sets.newHashSet();

		placeholders.add(new IPlaceHolder() {

			@Override
			public String replacePlaceHolder(User user, String string) {
				ParkourObj parkourObj = user.getParkourObj();
				// With no current game the token becomes "Error"; otherwise the size is joined
				// with "" to turn the int into text.
				return string.replace(getPlaceholder(), (parkourObj == null ? "Error" : parkourObj.getPlayers().size()) + "");
			}

			@Override
			public String getPlaceholder() {
				return "%current_players%";
			}
		});

		placeholders.add(new IPlaceHolder() {

			@Override
			public String replacePlaceHolder(User user, String string) {
				return string.replace(getPlaceholder(), parkour.getParkourManager().getMax() + "");
			}

			@Override
			public String getPlaceholder() {
				return "%max_players%";
			}
		});

		placeholders.add(new IPlaceHolder() {

			@Override
			public String replacePlaceHolder(User user, String string) {
				ParkourObj parkourObj = user.getParkourObj();
				if (parkourObj == null) {
					return string.replace(getPlaceholder(), "N/A");
				}
				// UTC makes the millisecond value format as a plain duration, e.g. getTimeLeft()
				// 75 gives 75000 ms, shown as "01:15"; mm shows minutes only, so 60 minutes or
				// more wrap.
				DateFormat dateFormat = new SimpleDateFormat("mm:ss");
				dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
				return string.replace(getPlaceholder(), dateFormat.format(parkourObj.getTimeLeft() * 1000));
			}

			@Override
			public String getPlaceholder() {
				return "%time_remain%";
			}
		});

	}

	public PlayerBoard getBoard(Player p) {
		return boards.get(p);
	}

	public PlayerBoard createBoard(Player p, String string) {
		// put replaces any earlier board stored for this player.
		boards.put(p, new PlayerBoard(p, parkour, placeholders, string));
		return getBoard(p);
	}

	public void deleteBoard(Player p) {
		PlayerBoard playerBoard = getBoard(p);
		if (playerBoard != null) {
			Bukkit.getScheduler().cancelTask(playerBoard.getTaskID());
		}
		// Any exception here is swallowed, so the map entry below is still removed.
		try {
			p.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
		} catch (Exception e) {
		}
		// The two-argument remove drops the entry only while it still maps to the board fetched
		// above.
		boards.remove(p, playerBoard);
	}

	public Collection<PlayerBoard> getBoards() {
		// Returns the map's live values view, not a copy.
		return boards.values();
	}

}
