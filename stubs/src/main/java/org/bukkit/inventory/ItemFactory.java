// Stand-in of Bukkit 1.8.8's org.bukkit.inventory.ItemFactory: the server's metas for each material.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public interface ItemFactory {

    ItemMeta getItemMeta(Material material);
}
