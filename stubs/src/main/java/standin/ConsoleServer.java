// Stand-in of a Bukkit 1.8.8 server, not the real host: it loads one plug-in from its plugin.yml,
// keeps one world named "world" and reads console lines that act as its players (see README).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import lombok.Getter;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server {

    private final StandinWorld world;
    @Getter
    private final StandinScheduler scheduler = new StandinScheduler(this);
    @Getter
    private final StandinEvents pluginManager = new StandinEvents(this);
    private final Scoreboard mainScoreboard = new StandinScoreboard();
    /** Every player seen since the start, by lower-case name, online or not. */
    private final Map<String, StandinPlayer> players = new HashMap<>();
    private final List<StandinPlayer> online = new ArrayList<>();
    private final Set<String> ops = new HashSet<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final StringBuilder printed = new StringBuilder();
    private final JavaPlugin plugin;
    @Getter
    private boolean stopped;

    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    /** Starts in the folder: loads its world, then the plug-in whose plugin.yml the loader finds, and enables it. */
    @SuppressWarnings("unchecked")
    public ConsoleServer(File folder, ClassLoader pluginLoader) {
        Bukkit.setServer(this);
        this.world = new StandinWorld(this, "world", new File(folder, "world.json"));
        try (InputStream in = pluginLoader.getResourceAsStream("plugin.yml")) {
            Map<String, Object> description = new Yaml().load(in);
            ((Map<String, Map<String, Object>>) description.getOrDefault("commands", Collections.emptyMap())).forEach((name, entry) ->
                    commands.put(name, new PluginCommand(name, entry == null ? null : (String) entry.get("usage"))));
            ((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Collections.emptyMap())).forEach((node, entry) ->
                    permissionDefaults.put(node, String.valueOf(entry.get("default"))));
            plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, pluginLoader).getDeclaredConstructor().newInstance();
            plugin.init(this, new File(folder, "plugins" + File.separator + description.get("name")));
        } catch (IOException | ReflectiveOperationException exc) {
            throw new IllegalStateException("Cannot load the plug-in", exc);
        }
        plugin.onEnable();
    }

    /** java -jar server.jar PLUGIN.jar: runs the plug-in in the current folder on the lines of standard input. */
    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: java -jar server.jar PLUGIN.jar < lines");
            System.exit(2);
        }
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, ConsoleServer.class.getClassLoader());
        ConsoleServer server = new ConsoleServer(new File("."), loader);
        out.print(server.run(""));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!server.isStopped() && (line = in.readLine()) != null) {
            out.println("> " + line);
            out.print(server.run(line));
        }
        if (!server.isStopped()) {
            out.print(server.run("stop"));
        }
    }

    /** Acts out one console line and hands back all that was printed since the last line. */
    public String run(String line) {
        try {
            execute(line);
        } catch (RuntimeException exc) {
            error(exc);
        }
        String out = printed.toString();
        printed.setLength(0);
        return out;
    }

    void print(String line) {
        printed.append(line).append('\n');
    }

    void error(Throwable exc) {
        exc.printStackTrace();
        print("[server] error: " + exc);
    }

    boolean hasPermission(StandinPlayer player, String node) {
        // Ops pass every node, even one whose default is false, and anyone else passes only nodes
        // whose default is true, so notop and undeclared nodes fail for non-ops; Bukkit instead
        // follows each node's default of true, false, op or notop, and grants ops undeclared
        // nodes.
        return ops.contains(player.getName().toLowerCase()) || "true".equals(permissionDefaults.get(node));
    }

    private void execute(String line) {
        String[] words = line.split(" ");
        if (line.startsWith("/")) {
            dispatch(console, line.substring(1));
        } else if (words.length > 1 && words[1].startsWith("/")) {
            dispatch(online(words[0]), line.substring(words[0].length() + 2));
        } else if (!line.trim().isEmpty()) {
            command(words, line);
        }
    }

    private void command(String[] words, String line) {
        switch (words[0]) {
            case "join":
                join(words[1]);
                break;
            case "quit":
                StandinPlayer quitting = online(words[1]);
                pluginManager.callEvent(new PlayerQuitEvent(quitting));
                online.remove(quitting);
                quitting.setOpenView(null);
                break;
            case "op":
                ops.add(words[1].toLowerCase());
                break;
            case "tab":
                tab(online(words[1]), line.split(" ", 3)[2].substring(1).split(" ", -1));
                break;
            case "move":
                move(online(words[1]), new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                break;
            case "setblock":
                Block block = block(words, 1);
                block.setType(Material.valueOf(words[4]));
                block.setData(words.length > 5 ? Byte.parseByte(words[5]) : 0);
                break;
            case "sign":
                sign(online(words[1]), block(words, 2), words[5], line.split(" ", 7));
                break;
            case "click":
                Block clicked = block(words, 3);
                boolean air = clicked.getType() == Material.AIR;
                pluginManager.callEvent(new PlayerInteractEvent(online(words[1]),
                        Action.valueOf(words[2].toUpperCase() + (air ? "_CLICK_AIR" : "_CLICK_BLOCK")), air ? null : clicked));
                break;
            case "break":
                BlockBreakEvent breaking = new BlockBreakEvent(block(words, 2), online(words[1]));
                pluginManager.callEvent(breaking);
                if (!breaking.isCancelled()) {
                    // The block just turns to air and nothing drops, unlike a Bukkit server, where
                    // a survival player's break drops the block's items.
                    breaking.getBlock().setType(Material.AIR);
                }
                break;
            case "slot":
                slot(online(words[1]), Integer.parseInt(words[2]), words.length > 3 && "shift".equals(words[3]));
                break;
            case "tick":
                scheduler.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                break;
            case "show":
                show(online(words[1]));
                break;
            case "block":
                Block shown = block(words, 1);
                print(shown.getType() + " " + shown.getData()
                        + (shown.getState() instanceof Sign ? " " + Arrays.toString(((Sign) shown.getState()).getLines()) : ""));
                break;
            case "stop":
                plugin.onDisable();
                world.save();
                stopped = true;
                break;
            default:
                print("[server] unknown line: " + line);
        }
    }

    private StandinPlayer online(String name) {
        StandinPlayer player = players.get(name.toLowerCase());
        if (player == null || !online.contains(player)) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private Block block(String[] words, int from) {
        return world.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    /** He comes back where he left, or to the world's spawn 0 64 0 the first time. */
    private void join(String name) {
        StandinPlayer player = players.computeIfAbsent(name.toLowerCase(), key -> new StandinPlayer(this, name, new Location(world, 0, 64, 0)));
        if (!online.contains(player)) {
            online.add(player);
            pluginManager.callEvent(new PlayerJoinEvent(player));
        }
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException exc) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            error(exc);
        }
    }

    private void tab(StandinPlayer player, String[] words) {
        PluginCommand command = commands.get(words[0].toLowerCase());
        print("offered: " + (command == null ? "[]" : command.tabComplete(player, words[0], Arrays.copyOfRange(words, 1, words.length))));
    }

    /** He stands at the new place while the event runs; a cancelled move puts him back. */
    private void move(StandinPlayer player, Location to) {
        Location from = player.getLocation();
        player.teleport(to);
        PlayerMoveEvent event = new PlayerMoveEvent(player, from, to);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            player.teleport(from);
        }
    }

    /** A standing sign, or a wall sign hanging on the block at the side given; the lines split at |. */
    private void sign(StandinPlayer player, Block block, String side, String[] words) {
        block.setType(side.equals("post") ? Material.SIGN_POST : Material.WALL_SIGN);
        block.setData(side.equals("post") ? 0 : (byte) (2 + Arrays.asList(BlockFace.SOUTH, BlockFace.NORTH, BlockFace.EAST,
                BlockFace.WEST).indexOf(BlockFace.valueOf(side))));
        String[] lines = Arrays.copyOf((words.length > 6 ? words[6] : "").split("\\|", -1), 4);
        for (int i = 0; i < 4; i++) {
            lines[i] = lines[i] == null ? "" : lines[i];
        }
        SignChangeEvent event = new SignChangeEvent(block, player, lines);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            Sign sign = (Sign) block.getState();
            for (int i = 0; i < 4; i++) {
                sign.setLine(i, event.getLine(i));
            }
            sign.update(true, false);
        }
    }

    /** A click on a raw slot of his open view; unless cancelled, it picks the item up, or with shift moves it across. */
    private void slot(StandinPlayer player, int rawSlot, boolean shift) {
        InventoryView view = player.getOpenView();
        if (view == null) {
            throw new IllegalArgumentException(player.getName() + " has no menu open");
        }
        boolean top = rawSlot < view.getTopInventory().getSize();
        int slot = view.convertSlot(rawSlot);
        Inventory clicked = top ? view.getTopInventory() : view.getBottomInventory();
        ItemStack item = clicked.getItem(slot);
        InventoryClickEvent event = new InventoryClickEvent(view, !top && slot < 9 ? InventoryType.SlotType.QUICKBAR : InventoryType.SlotType.CONTAINER,
                rawSlot, shift ? ClickType.SHIFT_LEFT : ClickType.LEFT,
                item == null ? InventoryAction.NOTHING : shift ? InventoryAction.MOVE_TO_OTHER_INVENTORY : InventoryAction.PICKUP_ALL);
        pluginManager.callEvent(event);
        if (event.isCancelled() || item == null) {
            return;
        }
        StandinInventory other = (StandinInventory) (top ? view.getBottomInventory() : view.getTopInventory());
        if (!shift) {
            // The item lands on the cursor and replaces whatever was there, whereas a Bukkit
            // server would swap or place the cursor's item.
            player.setCursor(item);
            clicked.setItem(slot, null);
        } else if (other.firstEmpty() >= 0) {
            // A shift-click only puts the whole stack into the first empty slot, without merging
            // into matching stacks as a Bukkit server does.
            other.setItem(other.firstEmpty(), item);
            clicked.setItem(slot, null);
        }
    }

    private void show(StandinPlayer player) {
        Location at = player.getLocation();
        print(player.getName() + " at " + at.getX() + " " + at.getY() + " " + at.getZ());
        ItemStack[] armour = player.getInventory().getArmorContents();
        print("armour: helmet " + describe(armour[3]) + ", chestplate " + describe(armour[2]) + ", leggings "
                + describe(armour[1]) + ", boots " + describe(armour[0]));
        if (player.getOpenView() != null) {
            Inventory menu = player.getOpenView().getTopInventory();
            print("menu " + menu.getTitle() + ":");
            for (int i = 0; i < menu.getSize(); i++) {
                if (menu.getItem(i) != null) {
                    print("  " + i + " " + describe(menu.getItem(i)));
                }
            }
        }
        if (player.getCursor() != null) {
            print("cursor: " + describe(player.getCursor()));
        }
        List<String> sidebar = ((StandinScoreboard) player.getScoreboard()).sidebar();
        print("sidebar:" + (sidebar.isEmpty() ? " none" : ""));
        sidebar.forEach(line -> print("  " + line));
    }

    private static String describe(ItemStack item) {
        return item == null ? "none" : item.getType() + (item.getDurability() == 0 ? "" : ":" + item.getDurability())
                + (item.hasItemMeta() ? item.getItemMeta().toString() : "");
    }

    @Override
    public World getWorld(String name) {
        // The name must match exactly, while Bukkit's lookup ignores case.
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public List<StandinPlayer> getOnlinePlayers() {
        // Each call gives a new list, so later joins and quits don't show in it, unlike the live
        // read-only view a Bukkit server returns.
        return new ArrayList<>(online);
    }

    @Override
    public Player getPlayer(UUID id) {
        return online.stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        // Only a key written under commands in plugin.yml is found, with its case kept; Bukkit
        // also finds aliases and ignores case.
        return commands.get(name);
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return new ScoreboardManager() {
            @Override
            public Scoreboard getMainScoreboard() {
                return mainScoreboard;
            }

            @Override
            public Scoreboard getNewScoreboard() {
                return new StandinScoreboard();
            }
        };
    }

    @Override
    public ItemFactory getItemFactory() {
        return StandinMeta::of;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is dropped and the size goes unchecked, so any size gives a chest; Bukkit
        // keeps the holder and wants a multiple of 9.
        return new StandinInventory(title, size, InventoryType.CHEST);
    }
}
