/*
 * Protects the plugin's own menus from item movement and runs the action tied to a clicked slot.
 * An inventory counts as a managed menu when its size and title both equal those of a registered
 * AInventory, so menus sharing size and title resolve to the first one found. Both handlers
 * receive every click event: onClick cancels clicks inside a menu and dispatches slot actions,
 * while onShiftClick blocks shift-moves from the player's inventory into a menu and drop actions
 * on a menu.
 */
package me.ixrino.parkour.listener;

import lombok.AllArgsConstructor;
import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.object.AInventory;
import me.ixrino.parkour.object.Action;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

@AllArgsConstructor
public class InventoryListener implements Listener {

    private final Parkour parkour;

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        Inventory inventory = e.getClickedInventory();
        // Clicks outside any inventory window have no clicked inventory and are skipped.
        if (inventory == null) {
            return;
        }
        AInventory aInventory = parkour.getInventoryManager().getInventories().stream().filter(toCheck -> inventory.getSize() == toCheck.getInventory().getSize()
                && inventory.getTitle().equals(toCheck.getInventory().getTitle())).findFirst().orElse(null);
        if (aInventory == null) {
            return;
        }
        // Every click in a managed menu is cancelled, even on slots with no action, so items
        // cannot be taken out.
        e.setCancelled(true);
        Action action = aInventory.getAction(e.getSlot());
        if (action != null) {
            action.execute(parkour, e);
        }
    }

    @EventHandler
    public void onShiftClick(InventoryClickEvent e) {
        // Continues for any container-slot click or any shift click; other clicks are left alone.
        if (e.getSlotType() != InventoryType.SlotType.CONTAINER && !e.isShiftClick()) {
            return;
        }
        if ((e.getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY || e.getAction().toString().startsWith("DROP_"))) {
            if (e.getClickedInventory() == null) {
                return;
            }

            Inventory inventory = null;
            if (e.isShiftClick()) {
                // A shift click is checked only when it comes from the player's own inventory, and
                // then against the top inventory the item would move into.
                if (e.getClickedInventory().getType() == InventoryType.PLAYER) {
                    inventory = e.getView().getTopInventory();
                }
            } else {
                inventory = e.getClickedInventory();
            }

            if (inventory == null) {
                return;
            }

            // An effectively final copy is needed so the lambda below can use it.
            Inventory current = inventory;

            boolean matches = parkour.getInventoryManager().getInventories().stream()
                    .anyMatch(aInventory -> current.getSize() == aInventory.getInventory().getSize()
                            && current.getTitle().equals(aInventory.getInventory().getTitle()));
            if (matches) {
                e.setCancelled(true);
            }
        }
    }
}
