// Stand-in of Bukkit 1.8.8's org.bukkit.event.inventory.InventoryClickEvent: a click on a raw slot of
// an open view; cancelling leaves the items where they are.
package org.bukkit.event.inventory;

import lombok.Getter;
import lombok.Setter;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

@Getter
public class InventoryClickEvent extends Event implements Cancellable {

    private final InventoryView view;
    private final SlotType slotType;
    private final int rawSlot;
    private final int slot;
    private final ClickType click;
    private final InventoryAction action;
    /**
     * Cancelling only sets this flag, while Bukkit keeps a Result that isCancelled reads as DENY,
     * and this stub has no getResult or setResult.
     */
    @Setter
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, SlotType type, int rawSlot, ClickType click, InventoryAction action) {
        this.view = view;
        this.slotType = type;
        this.rawSlot = rawSlot;
        this.slot = view.convertSlot(rawSlot);
        this.click = click;
        this.action = action;
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
    }

    public boolean isShiftClick() {
        return click.isShiftClick();
    }

    public Inventory getClickedInventory() {
        if (rawSlot < 0) {
            return null;
        }
        return rawSlot < view.getTopInventory().getSize() ? view.getTopInventory() : view.getBottomInventory();
    }

    public ItemStack getCurrentItem() {
        Inventory clicked = getClickedInventory();
        return clicked == null ? null : clicked.getItem(slot);
    }
}
