// Stand-in of Bukkit 1.8.8's org.bukkit.block.BlockFace: the sides of a block.
package org.bukkit.block;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum BlockFace {
    NORTH(0, 0, -1),
    EAST(1, 0, 0),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    DOWN(0, -1, 0);

    private final int modX;
    private final int modY;
    private final int modZ;
}
