// Stand-in of Bukkit 1.8.8's org.bukkit.enchantments.Enchantment: the enchantment the plug-in names.
package org.bukkit.enchantments;

public abstract class Enchantment {

    public static final Enchantment ARROW_DAMAGE = new Enchantment() {
        @Override
        public String getName() {
            return "ARROW_DAMAGE";
        }
    };

    public abstract String getName();
}
