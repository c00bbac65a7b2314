// Stand-in of Bukkit 1.8.8's org.bukkit.inventory.ItemStack: a stack of a material with its meta.
// It is Serializable here, so BukkitObjectOutputStream carries it and its meta.
package org.bukkit.inventory;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

@EqualsAndHashCode
public class ItemStack implements Cloneable, Serializable {

    @Getter
    private final Material type;
    @Getter
    private final int amount;
    @Getter
    private final short durability;
    private ItemMeta meta;

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public MaterialData getData() {
        return new MaterialData(type, (byte) durability);
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /** A copy: changes to it count once setItemMeta stores them. */
    public ItemMeta getItemMeta() {
        return meta == null ? Bukkit.getItemFactory().getItemMeta(type) : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, durability);
        copy.setItemMeta(meta);
        return copy;
    }
}
