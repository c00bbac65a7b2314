// Stand-in of Bukkit 1.8.8's org.bukkit.event.inventory.InventoryAction: what a click would do.
package org.bukkit.event.inventory;

public enum InventoryAction {
    NOTHING, PICKUP_ALL, MOVE_TO_OTHER_INVENTORY
}
