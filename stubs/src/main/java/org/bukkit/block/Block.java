// Stand-in of Bukkit 1.8.8's org.bukkit.block.Block, implemented by standin.StandinWorld.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

/**
 * Unlike Bukkit's Block, it does not extend Metadatable.
 */
public interface Block {

    Material getType();

    void setType(Material type);

    void setType(Material type, boolean applyPhysics);

    byte getData();

    void setData(byte data);

    void setData(byte data, boolean applyPhysics);

    Location getLocation();

    Block getRelative(BlockFace face);

    BlockState getState();
}
