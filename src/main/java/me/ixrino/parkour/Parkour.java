/*
 * Plugin entry point that wires the plugin together and owns every manager. On enable it loads
 * three YAML files, builds the managers, initialises them, registers commands and listeners, and
 * creates users for players already online. An asynchronous timer then saves users, parkours and
 * signs every ten minutes. On disable it finishes each running parkour and saves the same three
 * stores once more. Other classes reach the managers and files through the getters.
 */
package me.ixrino.parkour;

import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import me.ixrino.parkour.commands.Commandbooster;
import me.ixrino.parkour.commands.Commandparkour;
import me.ixrino.parkour.commands.Commandtip;
import me.ixrino.parkour.listener.InventoryListener;
import me.ixrino.parkour.listener.MoveEvent;
import me.ixrino.parkour.listener.PlayerListener;
import me.ixrino.parkour.listener.SignClick;
import me.ixrino.parkour.listener.SignCreate;
import me.ixrino.parkour.manager.BoosterManager;
import me.ixrino.parkour.manager.FileManager;
import me.ixrino.parkour.manager.InventoryManager;
import me.ixrino.parkour.manager.ParkourManager;
import me.ixrino.parkour.manager.SignManager;
import me.ixrino.parkour.manager.UUIDManager;
import me.ixrino.parkour.manager.UserManager;
import me.ixrino.parkour.scoreboard.BoardManager;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Parkour extends JavaPlugin {

    private BoosterManager boosterManager;
    private ParkourManager parkourManager;
    private SignManager signManager;
    private UserManager userManager;
    private UUIDManager uuidManager;
    private BoardManager boardManager;
    private InventoryManager inventoryManager;

    private FileManager config;
    private FileManager messages;
    private FileManager scoreboard;

    @Override
    public void onEnable() {
        // The three files are loaded before any manager is built, so constructors and init calls
        // can read configuration and messages.
        config = new FileManager(this, "config.yml", -1, getDataFolder(), false);
        messages = new FileManager(this, "messages.yml", -1, getDataFolder(), false);
        scoreboard = new FileManager(this, "scoreboard.yml", -1, getDataFolder(), false);

        this.uuidManager = new UUIDManager();

        this.boosterManager = new BoosterManager(this);
        this.parkourManager = new ParkourManager(this);
        this.signManager = new SignManager(this);
        this.userManager = new UserManager(this);
        this.boardManager = new BoardManager(this);
        this.inventoryManager = new InventoryManager(this);

        // Init runs only after every manager is constructed, so one manager's init can look up
        // another through the plugin.
        userManager.init();
        boosterManager.init();
        parkourManager.init();
        signManager.init();
        inventoryManager.init();

        getCommand("booster").setExecutor(new Commandbooster(this));
        getCommand("parkour").setExecutor(new Commandparkour(this));
        getCommand("tip").setExecutor(new Commandtip(this));

        // Each listener gets the plugin and is registered with the server's plugin manager.
        Stream.<Listener>of(new InventoryListener(this),
                new MoveEvent(this),
                new PlayerListener(this),
                new SignClick(this),
                new SignCreate(this))
                .forEach(listener -> getServer().getPluginManager().registerEvents(listener, this));

        // Players already on the server when the plugin enables, for example after a reload, never
        // fire a join event, so their users are created here.
        Bukkit.getOnlinePlayers().forEach(player -> userManager.createUser(player.getUniqueId(), player.getName()));

        // 10 minutes is 600 seconds, times 20 ticks per second gives 12000 ticks, used both as the
        // first delay and as the period.
        new BukkitRunnable() {
            @Override
            public void run() {
                userManager.save();
                parkourManager.save();
                signManager.save();
            }
        }.runTaskTimerAsynchronously(this, TimeUnit.MINUTES.toSeconds(10L) * 20L, TimeUnit.MINUTES.toSeconds(10L) * 20L);

    }

    @Override
    public void onDisable() {
        // Each running parkour is finished with null and true before saving, so saved state
        // reflects the ended parkours.
        if (!parkourManager.getParkours().isEmpty()) {
            parkourManager.getParkours().forEach(parkourObj -> parkourObj.finish(null, true));
        }

        userManager.save();
        parkourManager.save();
        signManager.save();
    }

    public BoosterManager getBoosterManager() {
        return boosterManager;
    }

    public ParkourManager getParkourManager() {
        return parkourManager;
    }

    public SignManager getSignManager() {
        return signManager;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public UUIDManager getUuidManager() {
        return uuidManager;
    }

    public BoardManager getBoardManager() {
        return boardManager;
    }

    public InventoryManager getInventoryManager() {
        return inventoryManager;
    }

    /**
     * Narrowing the return type of JavaPlugin.getConfig is only legal because FileManager is a
     * subtype of FileConfiguration; callers get the plugin's own config.yml wrapper.
     */
    @Override
    public FileManager getConfig() {
        return config;
    }

    public FileManager getMessages() {
        return messages;
    }

    public FileManager getScoreboard() {
        return scoreboard;
    }
}
