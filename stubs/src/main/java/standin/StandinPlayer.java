// Stand-in server: a player typed in at the console; his UUID comes from his name, as on an offline server.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import org.bukkit.Location;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;

@Getter
public class StandinPlayer extends StandinEntity implements Player {

    private final ConsoleServer server;
    private final String name;
    private final StandinInventory.PlayerInv inventory = new StandinInventory.PlayerInv();
    @Setter
    private Scoreboard scoreboard;
    /** The menu he has open, or null. */
    @Setter
    private InventoryView openView;
    /** What a click picked up out of a slot. */
    @Setter
    private ItemStack cursor;

    StandinPlayer(ConsoleServer server, String name, Location location) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), location);
        this.server = server;
        this.name = name;
        this.scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String node) {
        return server.hasPermission(this, node);
    }

    @Override
    public boolean isOnline() {
        return server.getOnlinePlayers().contains(this);
    }

    @Override
    public InventoryView openInventory(Inventory top) {
        // No open or close event fires and the old view is simply replaced; on a Bukkit server the
        // open can be cancelled and the previous menu is closed first.
        openView = new InventoryView() {
            @Override
            public Inventory getTopInventory() {
                return top;
            }

            @Override
            public Inventory getBottomInventory() {
                return inventory;
            }

            @Override
            public HumanEntity getPlayer() {
                return StandinPlayer.this;
            }
        };
        return openView;
    }
}
