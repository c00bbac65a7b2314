/*
 * Runs one parkour arena through the cycle WAITING, STARTING, IN_GAME, RESTARTING and back to
 * WAITING. addPlayer teleports a joiner to the lobby, gives them a board and puts on their
 * purchased armor, backing up their own armor first. Once the minimum player count is reached,
 * start runs a five-second countdown, then a one-second timer that calls check. check detects a
 * finish, falls below y 0, checkpoint touches and timeouts. finish pays the winner and calls reset
 * at once or after fireworks; reset sends everyone back to spawn, restores armor and updates
 * stats. serialize and deserialize store the locations and checkpoints.
 */
package me.ixrino.parkour.object;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.enums.Status;
import me.ixrino.parkour.utils.LocationUtil;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class ParkourObj {

	private Parkour parkour;

	private final String name;
	private Location spawnLocation, lobbyLocation, finishLocation;
	private final Set<Location> checkpoints;
	private final List<UUID> players;
	private Status status;
	/**
	 * Holds only players who have touched a checkpoint; getLastCheckpoint falls back to the spawn
	 * location.
	 */
	private Map<UUID, Location> lastCheckpoint;
	/**
	 * Holds the countdown value during STARTING, and the seconds left during IN_GAME.
	 */
	private int timeLeft;
	/**
	 * Each player's own armor, saved on join and put back by removePlayer or reset.
	 */
	private Map<UUID, ItemStack[]> backedArmor;

	public ParkourObj(Parkour parkour, String name, Location spawnLocation, Location lobbyLocation,
			Location finishLocation) {
		this.parkour = parkour;
		this.name = name;
		this.spawnLocation = spawnLocation;
		this.lobbyLocation = lobbyLocation;
		this.finishLocation = finishLocation;
		this.checkpoints = Sets.newHashSet();
		this.players = Lists.newArrayList();
		this.backedArmor = Maps.newHashMap();
		this.lastCheckpoint = Maps.newHashMap();
		this.status = Status.WAITING;
	}

	public void addPlayer(UUID uuid) {
		Player player = Bukkit.getPlayer(uuid);
		// When the arena is full the join is refused and start is tried. start does nothing unless
		// the status is still WAITING.
		if (players.size() >= parkour.getParkourManager().getMax()) {
			player.sendMessage(parkour.getMessages().getString("cannotJoinParkour"));
			start();
			return;
		}
		User user = parkour.getUserManager().getUser(uuid);
		user.setParkourObj(this);
		players.add(uuid);
		player.teleport(lobbyLocation);
		player.sendMessage(parkour.getMessages().getString("teleported"));
		parkour.getBoardManager().createBoard(player, "board");

		// keep the player's own armor so it can be restored on leave
		this.backedArmor.put(player.getUniqueId(), player.getInventory().getArmorContents().clone());
		// Only purchased pieces are put on; a slot with no purchase keeps the player's own armor.
		if (user.getHelmet() != null) {
			player.getInventory().setHelmet(user.getHelmet());
		}
		if (user.getChestplate() != null) {
			player.getInventory().setChestplate(user.getChestplate());
		}
		if (user.getLeggings() != null) {
			player.getInventory().setLeggings(user.getLeggings());
		}
		if (user.getBoots() != null) {
			player.getInventory().setBoots(user.getBoots());
		}
		// Later joins also call start, which returns early once the status has left WAITING.
		if (canStart()) {
			start();
		}
	}

	public void removePlayer(UUID uuid) {
		User user = parkour.getUserManager().getUser(uuid);
		user.setParkourObj(null);
		Player player = Bukkit.getPlayer(uuid);
		players.remove(uuid);
		player.sendMessage(parkour.getMessages().getString("teleported"));
		player.teleport(parkour.getParkourManager().getSpawnLocation());
		parkour.getBoardManager().deleteBoard(player);
		player.getInventory().setArmorContents(backedArmor.get(player.getUniqueId()));
		backedArmor.remove(player.getUniqueId());
		lastCheckpoint.remove(uuid);
		// Leaving during IN_GAME or RESTARTING counts as a game played and lost. Leaving in the
		// lobby or during the countdown changes no stats.
		if (status != Status.WAITING && status != Status.STARTING) {
			user.setLoses(user.getLoses() + 1);
			user.setPlayed(user.getPlayed() + 1);

		}
	}

	public boolean canStart() {
		if (players.size() >= parkour.getParkourManager().getMin()) {
			return true;
		}
		return false;
	}

	public void start() {
		// This guard means only the first call from WAITING schedules a countdown.
		if (this.status != Status.WAITING) {
			return;
		}
		this.status = Status.STARTING;
		// countdown before the players are sent to the start
		new BukkitRunnable() {
			private int timeLeft = 5;

			@Override
			public void run() {
				// The post-decrement publishes 5, 4, 3, 2, 1 and 0 on runs at ticks 0 to 100. On
				// the sixth run the local value reaches -1 and the game begins.
				ParkourObj.this.timeLeft = timeLeft--;
				if (timeLeft == -1) {
					status = Status.IN_GAME;
					players.forEach(uuid -> {
						Player player = Bukkit.getPlayer(uuid);
						player.teleport(spawnLocation);
						player.sendMessage(parkour.getMessages().getString("teleported"));
					});
					// The game clock starts at the configured time. The second timer first runs 20
					// ticks later and then runs every second, so a value of 60 ends the game about
					// 60 seconds later through check.
					ParkourObj.this.timeLeft = parkour.getParkourManager().getTimeForParkour();
					cancel();
					new BukkitRunnable() {

						@Override
						public void run() {
							ParkourObj.this.timeLeft--;
							check();
							// Stops once finish has moved the status away from IN_GAME.
							if (status != Status.IN_GAME) {
								this.cancel();
							}
						}
					}.runTaskTimer(parkour, 20L, 20L);
				}
			}
		}.runTaskTimer(parkour, 0L, 20L);
	}

	public void finish(UUID finishPlayer, boolean restart) {
		// Setting RESTARTING first makes check and the game timer stop handling this arena.
		this.status = Status.RESTARTING;
		if (finishPlayer != null) {
			User user = parkour.getUserManager().getUser(finishPlayer);
			user.setWins(user.getWins() + 1);
			// The reward is the "coins" value times the booster multiplier, truncated. For
			// example, 10 × 1.25 gives 12.
			user.setCoins(user.getCoins()
					+ ((int) (parkour.getConfig().getInt("coins") * parkour.getBoosterManager().getMultiplier())));
		}

		Player player = Bukkit.getPlayer(finishPlayer);
		String winner = player == null ? "None" : player.getName();
		players.forEach(uuid -> {
			Player target = Bukkit.getPlayer(uuid);
			if (target != null) {
				parkour.getMessages().getStringList("finish")
						.forEach(line -> target.sendMessage(line.replace("%winner%", winner)));
			}
		});
		// With restart false, the timer runs every 10 ticks. Runs 0 to 7 spawn eight fireworks,
		// and run 15, 150 ticks after the start, calls reset.
		if (restart) {
			reset(finishPlayer);
		} else {
			// fireworks for the first 8 ticks of the timer, then reset after 15
			new BukkitRunnable() {
				int times = -1;
				@Override
				public void run() {
					times++;
					if (times < 8) {
						Firework firework = (Firework) finishLocation.getWorld().spawnEntity(finishLocation,
								EntityType.FIREWORK);
						FireworkMeta fireworkMeta = firework.getFireworkMeta();
						fireworkMeta.setPower(1);
						fireworkMeta.addEffect(FireworkEffect.builder().flicker(true)
								.with(FireworkEffect.Type.BALL_LARGE)
								.withColor(Color.WHITE, Color.GREEN, Color.RED, Color.LIME).withTrail().build());
						firework.setFireworkMeta(fireworkMeta);
					}
					if (times < 15) {
						return;
					}
					reset(finishPlayer);
					this.cancel();
				}
			}.runTaskTimer(parkour, 0L, 10L);
		}

	}

	private void reset(UUID finishPlayer) {
		// Each player counts one game played, and every player except the finisher also gets a
		// loss. The lambda returns true, so each processed entry is removed.
		players.removeIf(playerId -> {
			User user = parkour.getUserManager().getUser(playerId);
			user.setPlayed(user.getPlayed() + 1);
			if (!playerId.equals(finishPlayer)) {
				user.setLoses(user.getLoses() + 1);
			}
			user.setParkourObj(null);
			Player player = Bukkit.getPlayer(playerId);
			player.getInventory().setArmorContents(backedArmor.get(player.getUniqueId()));
			backedArmor.remove(player.getUniqueId());
			player.sendMessage(parkour.getMessages().getString("teleported"));
			player.teleport(parkour.getParkourManager().getSpawnLocation());
			parkour.getBoardManager().deleteBoard(player);
			return true;
		});
		backedArmor.clear();
		lastCheckpoint.clear();
		players.clear();
		this.status = Status.WAITING;
	}

	public Location getLastCheckpoint(UUID uuid) {
		// Returns null for anyone not in this arena.
		return players.contains(uuid) ? lastCheckpoint.getOrDefault(uuid, spawnLocation) : null;
	}

	public void addCheckpoint(Location location) {
		checkpoints.add(location);
	}

	public void removeCheckPoint(Location location) {
		// Removal matches by LocationUtil.isSameLocation, while addCheckpoint relies on the set's
		// own equality.
		checkpoints.removeIf(other -> LocationUtil.isSameLocation(location, other));
	}

	public void check() {
		if (status != Status.IN_GAME) {
			return;
		}

		players.forEach(uuid -> {
			Player player = Bukkit.getPlayer(uuid);
			check(player);
		});

		// Ends with no winner when time runs out or no players are left.
		if (timeLeft <= 0 || players.isEmpty()) {
			finish(null, false);
		}
	}

	public void check(Player player) {
		if (status != Status.IN_GAME) {
			return;
		}
		Location playerLocation = player.getLocation();
		// The finish counts when the player is at the same location or within 1.5 blocks of it.
		if (LocationUtil.isSameLocation(playerLocation, finishLocation)
				|| playerLocation.distance(finishLocation) < 1.5) {
			finish(player.getUniqueId(), false);
		} else {
			// Falling below y 0 sends the player back to their last checkpoint, or to spawn if
			// they have none.
			if (playerLocation.getBlockY() < 0) {
				player.teleport(getLastCheckpoint(player.getUniqueId()));
				return;
			}
			// Standing on a checkpoint records it, and a later one replaces the earlier one.
			checkpoints.forEach(checkpoint -> {
				if (LocationUtil.isSameLocation(playerLocation, checkpoint)) {
					lastCheckpoint.put(player.getUniqueId(), checkpoint);
				}
			});
		}
	}

	/**
	 * Stores Location.serialize maps, whose world, x, y, z, yaw and pitch keys getLocation reads
	 * back.
	 */
	public Map<String, Object> serialize() {
		Map<String, Object> map = Maps.newHashMap();

		map.put("name", name);
		map.put("spawnLocation", spawnLocation.serialize());
		map.put("lobbyLocation", lobbyLocation.serialize());
		map.put("finishLocation", finishLocation.serialize());
		map.put("checkpoints", checkpoints.stream().map(location -> location.serialize()).collect(Collectors.toList()));

		return map;
	}

	public static ParkourObj deserialize(Parkour parkour, JsonObject jsonObject) {
		String name = jsonObject.get("name").getAsString();
		Location spawnLocation = getLocation(jsonObject.get("spawnLocation").getAsJsonObject());
		Location lobbyLocation = getLocation(jsonObject.get("lobbyLocation").getAsJsonObject());
		Location finishLocation = getLocation(jsonObject.get("finishLocation").getAsJsonObject());
		ParkourObj parkourObj = new ParkourObj(parkour, name, spawnLocation, lobbyLocation, finishLocation);
		// Checkpoints are loaded only when the "checkpoints" value is a JSON array.
		if (jsonObject.get("checkpoints").isJsonArray()) {
			jsonObject.get("checkpoints").getAsJsonArray()
					.forEach(entry -> parkourObj.addCheckpoint(getLocation(entry.getAsJsonObject())));
		}
		return parkourObj;
	}

	private static Location getLocation(JsonObject jsonLocation) {
		// Bukkit.getWorld returns null for a world name that is not loaded, so the location would
		// have no world.
		World world = Bukkit.getWorld(jsonLocation.get("world").getAsString());
		double x = jsonLocation.get("x").getAsDouble();
		double y = jsonLocation.get("y").getAsDouble();
		double z = jsonLocation.get("z").getAsDouble();
		float yaw = jsonLocation.get("yaw").getAsFloat();
		float pitch = jsonLocation.get("pitch").getAsFloat();
		return new Location(world, x, y, z, yaw, pitch);
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return spawnLocation;
	}

	public Location getLobbyLocation() {
		return lobbyLocation;
	}

	public Location getFinishLocation() {
		return finishLocation;
	}

	public void setSpawnLocation(Location spawnLocation) {
		this.spawnLocation = spawnLocation;
	}

	public void setLobbyLocation(Location lobbyLocation) {
		this.lobbyLocation = lobbyLocation;
	}

	public void setFinishLocation(Location finishLocation) {
		this.finishLocation = finishLocation;
	}

	/**
	 * Returns the live list, so changes made by callers affect this arena.
	 */
	public List<UUID> getPlayers() {
		return players;
	}

	public Status getStatus() {
		return status;
	}

	public int getTimeLeft() {
		return timeLeft;
	}

}
