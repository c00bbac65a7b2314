// Stand-in server: a chest menu with a title, and (PlayerInv) a player's own 36 slots and armour.
package standin;

import java.util.Arrays;

import lombok.Getter;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandinInventory implements Inventory {

    @Getter
    private final String title;
    @Getter
    private final InventoryType type;
    private final ItemStack[] items;

    StandinInventory(String title, int size, InventoryType type) {
        this.title = title;
        this.items = new ItemStack[size];
        this.type = type;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    /** The first empty slot, or -1. */
    int firstEmpty() {
        return Arrays.asList(items).indexOf(null);
    }

    static class PlayerInv extends StandinInventory implements PlayerInventory {

        /** Boots, leggings, chestplate, helmet: each a copy of what was put on. */
        private final ItemStack[] armor = new ItemStack[4];

        PlayerInv() {
            // Only the 36 main slots hold items here, with armour kept apart, so an index of 36 to
            // 39 throws, while in Bukkit those indexes reach the armour slots.
            super("container.inventory", 36, InventoryType.PLAYER);
        }

        @Override
        public ItemStack[] getArmorContents() {
            return armor.clone();
        }

        @Override
        public void setArmorContents(ItemStack[] items) {
            for (int i = 0; i < armor.length; i++) {
                setArmor(i, items == null || i >= items.length ? null : items[i]);
            }
        }

        @Override
        public void setHelmet(ItemStack helmet) {
            setArmor(3, helmet);
        }

        @Override
        public void setChestplate(ItemStack chestplate) {
            setArmor(2, chestplate);
        }

        @Override
        public void setLeggings(ItemStack leggings) {
            setArmor(1, leggings);
        }

        @Override
        public void setBoots(ItemStack boots) {
            setArmor(0, boots);
        }

        private void setArmor(int index, ItemStack item) {
            armor[index] = item == null ? null : item.clone();
        }
    }
}
