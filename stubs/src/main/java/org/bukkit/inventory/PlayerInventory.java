// Stand-in of Bukkit 1.8.8's org.bukkit.inventory.PlayerInventory: armour is boots, leggings,
// chestplate, helmet in that order.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {

    ItemStack[] getArmorContents();

    void setArmorContents(ItemStack[] items);

    void setHelmet(ItemStack helmet);

    void setChestplate(ItemStack chestplate);

    void setLeggings(ItemStack leggings);

    void setBoots(ItemStack boots);
}
