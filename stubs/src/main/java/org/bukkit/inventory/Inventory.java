// Stand-in of Bukkit 1.8.8's org.bukkit.inventory.Inventory, implemented by standin.StandinInventory.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public interface Inventory {

    int getSize();

    String getTitle();

    InventoryType getType();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);
}
