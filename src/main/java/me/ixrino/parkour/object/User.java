/*
 * Holds one player's parkour counters, coins, four worn armour pieces and a collection of owned
 * armour grouped by ArmorType, and converts them to and from JSON-ready data. serialize writes the
 * counters as numbers and every item as a Base64 string. deserialize reads them back through the
 * same Base64Serialization helper, treating booster, coins, the armour pieces and the collection
 * as optional. alreadyHas and addArmor share the armour map: the first tests for a matching owned
 * item, and the second appends without any check.
 */
package me.ixrino.parkour.object;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import lombok.Data;
import me.ixrino.parkour.ArmorType;
import me.ixrino.parkour.Base64Serialization;
import me.ixrino.parkour.Parkour;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field; deserialize
 * relies on the setters.
 */
@Data
public class User {
    private final UUID uuid;
    private String name;
    private ParkourObj parkourObj;
    private int wins;
    private int loses;
    private int played;
    private int boosters;
    private int coins;
    private ItemStack boots, leggings, chestplate, helmet;
    /**
     * Owned items per armour type; the constructor starts this empty, while deserialize gives
     * every type a list.
     */
    private Map<ArmorType, List<ItemStack>> armor;

    /**
     * All counters start at zero and the player is in no parkour.
     */
    public User(final UUID uuid, final String name) {
        this.uuid = uuid;
        this.name = name;
        this.wins = 0;
        this.loses = 0;
        this.played = 0;
        this.boosters = 0;
        this.coins = 0;
        this.armor = Maps.newHashMap();
        this.parkourObj = null;
    }

    public Map<String, Object> serialize() {
        Map<String, Object> map = Maps.newHashMap();
        map.put("uuid", uuid.toString());
        map.put("name", name);
        map.put("wins", wins);
        map.put("loses", loses);
        map.put("played", played);
        // Stored under "booster", singular, which is the key deserialize reads back.
        map.put("booster", boosters);
        map.put("coins", coins);
        if (boots != null) map.put("boots", Base64Serialization.toBase64(boots));
        if (leggings != null) map.put("leggings", Base64Serialization.toBase64(leggings));
        if (chestplate != null) map.put("chestplate", Base64Serialization.toBase64(chestplate));
        if (helmet != null) map.put("helmet", Base64Serialization.toBase64(helmet));
        // Each ArmorType key becomes its string form and each item list becomes a list of Base64
        // strings, so the stored map holds only strings.
        Map<String, List<String>> armor = this.armor.entrySet().stream().map(entry -> {
            String key = entry.getKey().toString();
            List<String> value = entry.getValue().stream().map(Base64Serialization::toBase64).collect(Collectors.toList());
            // The entry only carries key and value into Collectors.toMap; setValue stores nothing.
            return new Map.Entry<String, List<String>>() {
                @Override
                public String getKey() {
                    return key;
                }
                @Override
                public List<String> getValue() {
                    return value;
                }
                @Override
                public List<String> setValue(List<String> value) {
                    return value;
                }
            };
        }).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
        map.put("armor", armor);
        return map;
    }

    public static User deserialize(final Parkour parkour, final JsonObject jsonObject) {
        // uuid, name, wins, loses and played are required: a missing key makes get return null and
        // the call throw, so the whole load fails.
        UUID uuid = UUID.fromString(jsonObject.get("uuid").getAsString());
        String name = jsonObject.get("name").getAsString();
        int wins = jsonObject.get("wins").getAsInt();
        int loses = jsonObject.get("loses").getAsInt();
        int played = jsonObject.get("played").getAsInt();
        // Data without these keys loads with 0.
        final int booster = jsonObject.has("booster") ? jsonObject.get("booster").getAsInt() : 0;
        final int coins = jsonObject.has("coins") ? jsonObject.get("coins").getAsInt() : 0;
        User user = new User(uuid, name);
        if (jsonObject.has("boots")) user.setBoots(Base64Serialization.fromBase64(jsonObject.get("boots").getAsString()));
        if (jsonObject.has("leggings")) user.setLeggings(Base64Serialization.fromBase64(jsonObject.get("leggings").getAsString()));
        if (jsonObject.has("chestplate")) user.setChestplate(Base64Serialization.fromBase64(jsonObject.get("chestplate").getAsString()));
        if (jsonObject.has("helmet")) user.setHelmet(Base64Serialization.fromBase64(jsonObject.get("helmet").getAsString()));
        Map<ArmorType, List<ItemStack>> armor = Maps.newHashMap();
        // Seeding every type with an empty list means each type has a list afterwards, even when
        // there is no "armor" data.
        Arrays.stream(ArmorType.values()).forEach(armorType -> armor.put(armorType, Lists.newArrayList()));
        if (jsonObject.has("armor")) {
            JsonObject armorJson = jsonObject.get("armor").getAsJsonObject();
            // types that fail to load keep their empty list
            try {
                // A missing type key keeps its empty list. A bad item stops the whole loop, so
                // that type and all later ones in enum order stay empty.
                Arrays.stream(ArmorType.values()).forEach(armorType -> {
                    JsonArray jsonArray = armorJson.getAsJsonArray(armorType.toString());
                    if (jsonArray == null) return;
                    List<ItemStack> items = Lists.newArrayList();
                    jsonArray.forEach(jsonElement -> items.add(Base64Serialization.fromBase64(jsonElement.getAsString())));
                    armor.put(armorType, items);
                });
            }catch(Exception ignored){}
        }
        // The counters are set after construction because the constructor zeroes them.
        user.setWins(wins);
        user.setLoses(loses);
        user.setPlayed(played);
        user.setBoosters(booster);
        user.setCoins(coins);
        user.setArmor(armor);
        return user;
    }
    /**
     * True when an owned item of any type matches on material, data byte and whether meta is
     * present. Display name and lore are compared only when the given item has them, so an unnamed
     * item matches a named one of the same material. An owned leather piece matches only a leather
     * piece of the same colour.
     */
    public boolean alreadyHas(ItemStack itemStack) {
        return armor.entrySet().stream().anyMatch(entry -> entry.getValue().stream().anyMatch(item -> {
            if (itemStack.getType() != item.getType()) return false;
            if (itemStack.getData().getData() != item.getData().getData()) return false;
            if (itemStack.hasItemMeta() != item.hasItemMeta()) return false;
            if (itemStack.getItemMeta().hasDisplayName() && !itemStack.getItemMeta().getDisplayName().equals(item.getItemMeta().getDisplayName())) return false;
            if (itemStack.getItemMeta().hasLore() && !itemStack.getItemMeta().getLore().equals(item.getItemMeta().getLore())) return false;
            if (!(item.getItemMeta() instanceof LeatherArmorMeta)) return true;
            LeatherArmorMeta leatherArmorMeta = (LeatherArmorMeta) item.getItemMeta();
            if (itemStack.getItemMeta() instanceof LeatherArmorMeta) {
                LeatherArmorMeta leatherArmorMeta2 = (LeatherArmorMeta) itemStack.getItemMeta();
                return leatherArmorMeta.getColor().equals(leatherArmorMeta2.getColor());
            } else return false;
        }));
    }
    /**
     * Appends to the list for the item's ArmorType and creates that list if the map has none, as
     * with a fresh constructor map. There is no duplicate check, so calling alreadyHas first keeps
     * repeats out.
     */
    public void addArmor(ItemStack itemStack) {
        ArmorType armorType = ArmorType.from(itemStack);
        armor.compute(armorType, (type, itemStacks) -> {
            if (itemStacks == null) itemStacks = Lists.newArrayList();
            itemStacks.add(itemStack);
            return itemStacks;
        });
    }
}
