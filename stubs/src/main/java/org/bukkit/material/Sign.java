// Stand-in of Bukkit 1.8.8's org.bukkit.material.Sign: a wall sign's data byte 2 to 5 says where it hangs.
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class Sign extends MaterialData implements Attachable {

    public Sign(Material type, byte data) {
        super(type, data);
    }

    @Override
    public BlockFace getAttachedFace() {
        if (getItemType() != Material.WALL_SIGN) {
            return BlockFace.DOWN;
        }
        switch (getData()) {
            case 2:
                return BlockFace.SOUTH;
            case 3:
                return BlockFace.NORTH;
            case 4:
                return BlockFace.EAST;
            default:
                return BlockFace.WEST;
        }
    }
}
