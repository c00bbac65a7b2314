/*
 * Maps an item to one of four armor slots by matching its material name.
 */
package me.ixrino.parkour;

import java.util.stream.Stream;

import org.bukkit.inventory.ItemStack;

public enum ArmorType {

    HELMET,
    CHESTPLATE,
    LEGGINGS,
    BOOTS;

    /**
     * Returns the first constant, in declaration order, whose name occurs in the material name
     * ignoring case, or null when none does.
     */
    public static ArmorType from(ItemStack itemStack) {
        String name = itemStack.getType().toString();
        return Stream.of(ArmorType.values())
                .filter(armorType -> name.toLowerCase().contains(armorType.toString().toLowerCase()))
                .findFirst()
                .orElse(null);
    }

}
