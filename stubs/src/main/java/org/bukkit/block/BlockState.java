// Stand-in of Bukkit 1.8.8's org.bukkit.block.BlockState: a copy of a block that update writes back.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public interface BlockState {

    Material getType();

    MaterialData getData();

    boolean update(boolean force, boolean applyPhysics);
}
