/*
 * Checks buying and wearing armour through the shop menus, and that clicks never take menu items
 * out.
 */
package me.ixrino.parkour;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class ShopTest extends ServerTest {

    @Test
    void theShopSellsArmourOnceThenPutsItOn() {
        game();
        run("move Alex 10 64 0", "tick 151", "Alex /parkour shop");
        // One win left Alex 10 coins, which the main menu shows.
        assertHas(run("show Alex"), "menu §8Armour shop:", "1 LEATHER_HELMET \"§eHelmets\" [§7Your coins: 10]");
        assertHas(run("slot Alex 1", "show Alex"), "menu §8Helmets:", "[§7Price: §e10 coins, §7Your coins: §e10, §7Affordable: §etrue]");
        // The item in slot 6 costs more than his 10 coins.
        assertHas(run("slot Alex 6"), "[Alex] §cYou have not enough coins.");
        assertHas(run("slot Alex 2"), "[Alex] §aBought.");
        // Slot 2 costs exactly 10, so it is bought, and a second click wears it, which leaves 0.
        assertHas(run("slot Alex 2"), "[Alex] §aYou wear it now.");
        assertHas(run("show Alex"), "[§aOwned: click to wear it]", "§7Your coins: §e0");
        run("Alex /parkour join A");
        // The worn helmet goes on only inside a parkour.
        assertHas(run("show Alex"), "helmet LEATHER_HELMET \"§cRed helmet\" #FF0000");
        run("Alex /parkour leave");
        // Leaving takes it off again.
        assertHas(run("show Alex"), "helmet none");
    }

    @Test
    void menuItemsCannotBeTakenOrShiftMoved() throws Exception {
        // An item with only a type is put in slot 0 of the main menu.
        edit("inventories/shop.yml", "items:\n", "items:\n  0:\n    type: STAINED_GLASS\n");
        run("join Bob", "Bob /parkour shop", "slot Bob 0");
        assertHas(run("show Bob"), "  0 STAINED_GLASS");
        // After opening the helmets, Bob clicks slot 2 and shift-clicks slot 4.
        run("slot Bob 1", "slot Bob 2", "slot Bob 4 shift");
        String shown = run("show Bob");
        assertHas(shown, "  2 LEATHER_HELMET", "  4 LEATHER_HELMET");
        // Both items are still in place, and nothing is held on the cursor.
        assertFalse(shown.contains("cursor"), shown);
    }
}
