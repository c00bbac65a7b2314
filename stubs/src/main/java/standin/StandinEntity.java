// Stand-in server: an entity of the console server's world, standing where it was last put.
package standin;

import java.util.UUID;

import lombok.Getter;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;

public class StandinEntity implements Entity {

    @Getter
    private final UUID uniqueId;
    private Location location;

    StandinEntity(UUID uniqueId, Location location) {
        this.uniqueId = uniqueId;
        this.location = location.clone();
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    @Override
    public boolean teleport(Location location, TeleportCause cause) {
        // The cause is ignored and no teleport event fires, unlike Bukkit's players.
        return teleport(location);
    }
}
