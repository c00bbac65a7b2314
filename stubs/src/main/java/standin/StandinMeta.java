// Stand-in server: the meta of an item (name, lore, enchantments, flags), leather's colour and a
// firework's effects.
package standin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

@EqualsAndHashCode
public class StandinMeta implements ItemMeta, Serializable {

    @Getter
    @Setter
    private String displayName;
    private ArrayList<String> lore;
    private LinkedHashMap<String, Integer> enchants = new LinkedHashMap<>();
    private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    /** What the item factory gives each material: none for air, leather's own for leather. */
    static ItemMeta of(Material material) {
        // Fireworks never comes from here: a firework gets the plain meta, while Bukkit's factory
        // gives FIREWORK its firework meta.
        return material == Material.AIR ? null : material.name().startsWith("LEATHER_") ? new Leather() : new StandinMeta();
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // The level-restriction flag is ignored and true always comes back; in Bukkit a level
        // outside the enchantment's range is refused unless the flag is set, and true means the
        // level changed.
        enchants.put(enchantment.getName(), level);
        return true;
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
        Collections.addAll(flags, itemFlags);
    }

    @Override
    public StandinMeta clone() {
        try {
            StandinMeta copy = (StandinMeta) super.clone();
            copy.setLore(lore);
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.flags = EnumSet.copyOf(flags);
            return copy;
        } catch (CloneNotSupportedException exc) {
            throw new IllegalStateException(exc);
        }
    }

    @Override
    public String toString() {
        return (displayName == null ? "" : " \"" + displayName + "\"") + (hasLore() ? " " + lore : "")
                + (enchants.isEmpty() ? "" : " " + enchants) + (flags.isEmpty() ? "" : " " + flags);
    }

    @EqualsAndHashCode(callSuper = true)
    static class Leather extends StandinMeta implements LeatherArmorMeta {

        private static final int LEATHER = 0xA06540;
        private int rgb = LEATHER;

        @Override
        public Color getColor() {
            return Color.fromRGB(rgb);
        }

        @Override
        public void setColor(Color color) {
            rgb = color == null ? LEATHER : color.asRGB();
        }

        @Override
        public Leather clone() {
            return (Leather) super.clone();
        }

        @Override
        public String toString() {
            return super.toString() + String.format(" #%06X", rgb);
        }
    }

    @EqualsAndHashCode(callSuper = true)
    static class Fireworks extends StandinMeta implements FireworkMeta {

        @Setter
        private int power;
        private ArrayList<FireworkEffect> effects = new ArrayList<>();

        @Override
        public void addEffect(FireworkEffect effect) {
            effects.add(effect);
        }

        @Override
        public Fireworks clone() {
            Fireworks copy = (Fireworks) super.clone();
            copy.effects = new ArrayList<>(effects);
            return copy;
        }
    }
}
