// Stand-in of Bukkit 1.8.8's org.bukkit.material.Attachable: material that hangs on a neighbour.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public interface Attachable {

    BlockFace getAttachedFace();
}
