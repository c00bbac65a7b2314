/*
 * Keeps a placed sign block in step with the parkour it names. Each update looks the parkour up by
 * name and rewrites the four lines from config text, the player count and the status. For a wall
 * sign it also turns the block behind it into stained glass. serialize and deserialize turn a sign
 * into a name plus a location map and back. Building a SignObj runs update at once, so a block
 * that is not a sign fails at construction.
 */
package me.ixrino.parkour.object;

import com.google.common.collect.Maps;
import com.google.gson.JsonObject;

import java.util.Map;

import me.ixrino.parkour.Parkour;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.material.Attachable;

public class SignObj {
  private Block block;
  private Parkour parkour;
  private String parkourName;

  public SignObj(final Parkour parkour, final Block block, final String parkourName) {
    this.parkour = parkour;
    this.block = block;
    this.parkourName = parkourName;

    this.update();
  }

  public void update() {
    // Because the constructor calls update, this also makes construction throw, which deserialize
    // turns into a null result.
    if (block.getState() instanceof Sign == false) {
      throw new RuntimeException("block is not a sign !");
    }

    ParkourObj parkour = this.parkour.getParkourManager().getParkour(parkourName);

    Sign sign = (Sign) block.getState();

    // With no parkour under that name, the first two lines get a red colour code in front of their
    // text and the last two are cleared.
    if (parkour == null) {
      for (int i = 0; i < 4; i++)
        if (i < 2)
          sign.setLine(i, ChatColor.translateAlternateColorCodes('&', "&c" + sign.getLine(i)));
        else sign.setLine(i, "");
    } else {
        if (sign.getType() == Material.WALL_SIGN) {
            // The glass data value is the status id, so the block behind the sign shows the
            // status; false skips physics.
            Block attachedBlock = block.getRelative(((Attachable) sign.getData()).getAttachedFace());

            if (attachedBlock != null) {
                attachedBlock.setType(Material.STAINED_GLASS, false);
                attachedBlock.setData((byte) parkour.getStatus().getId(), false);
            }
        }

        sign.setLine(0, this.parkour.getConfig().getString("sign.top-line"));

        sign.setLine(1, ChatColor.BLACK + sign.getLine(1));

        // With 3 players in the parkour, %current% becomes "3".
        sign.setLine(2, this.parkour.getConfig().getString("sign.people.line")
                .replace("%current%", parkour.getPlayers().size() + ""));

        // The status name is lowercased to form the config key, so a status X reads sign.status.x.
        sign.setLine(3, this.parkour.getConfig()
                .getString("sign.status." + parkour.getStatus().toString().toLowerCase()));
    }
    // Forces the write even if the block type changed, and skips physics.
    sign.update(true, false);
  }


    public Map<String, Object> serialize(){
        Map<String, Object> map = Maps.newHashMap();

        map.put("parkourName", parkourName);
        map.put("location", block.getLocation().serialize());

        return map;
    }

    /**
     * Reads the world name and whole-number coordinates from the map that serialize writes. Any
     * failure returns null, including a missing key or a block that is no longer a sign.
     */
    public static SignObj deserialize(final Parkour parkour, JsonObject json){
        try {
            JsonObject jsonLocation = json.get("location").getAsJsonObject();
            World world = Bukkit.getWorld(jsonLocation.get("world").getAsString());
            int x = jsonLocation.get("x").getAsInt();
            int y = jsonLocation.get("y").getAsInt();
            int z = jsonLocation.get("z").getAsInt();

            Location location = new Location(world, x, y, z,0, 0);

            Block block = location.getBlock();

            String name = json.get("parkourName").getAsString();

            return new SignObj(parkour, block, name);
        }catch (final Exception exc){
            return null;
        }
    }

  public Block getBlock() {
    return block;
  }

  public Parkour getParkour() {
    return parkour;
  }

  public String getParkourName() {
    return parkourName;
  }
}
