// Stand-in of Bukkit 1.8.8's org.bukkit.inventory.InventoryView: an open menu above the player's
// own inventory, whose raw slots follow the menu's.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {

    public abstract Inventory getTopInventory();

    public abstract Inventory getBottomInventory();

    public abstract HumanEntity getPlayer();

    /** A raw slot below the menu's size is the menu's slot; above it come storage rows, then the hotbar. */
    public int convertSlot(int rawSlot) {
        int size = getTopInventory().getSize();
        if (rawSlot < size) {
            return rawSlot;
        }
        int slot = rawSlot - size;
        return slot < 27 ? slot + 9 : slot - 27;
    }
}
