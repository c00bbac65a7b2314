// Stand-in of Bukkit 1.8.8's org.bukkit.event.inventory.InventoryType and its SlotType.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, PLAYER;

    public enum SlotType {
        CONTAINER, QUICKBAR
    }
}
