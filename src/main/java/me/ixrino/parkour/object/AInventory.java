/*
 * Builds a chest menu from one config file and shows each player their own copy of it. init reads
 * the title, size and an items section keyed by slot number, fills a shared template Inventory,
 * and stores a parsed Action for each slot. openInventory copies that template for one player and
 * fills lore placeholders from that player's User. Slots with a BUY_ITEM action get their lore
 * from the plugin config's shop lists instead of the menu file. init must run before
 * openInventory, getAction or getInventory, because it sets every field those methods read.
 */
package me.ixrino.parkour.object;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.manager.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class AInventory {

	private final Parkour parkour;
	private final FileManager fileManager;

	private String name;
	private Inventory inventory;
	/**
	 * Slot number to click action. A value can be null, because Action.parse returns null for NONE
	 * or a missing type.
	 */
	private Map<Integer, Action> actions;

	public AInventory init() {
		this.actions = Maps.newHashMap();
		// This name is passed into every Action.parse call, so a BUY_ITEM action can reopen this
		// same menu after a purchase.
		this.name = fileManager.getFile().getName();
		String title = fileManager.getString("title");
		int size = fileManager.getInt("size");
		this.inventory = Bukkit.createInventory(null, size, title);
		// Each item entry has its own try block. A bad entry, such as a key that is not a number,
		// prints a stack trace and skips only that item. The action is stored before the item is
		// built, so a later failure can leave an action on a slot with no item.
		fileManager.getSection("items", true).getKeys(false).forEach(key -> {
			try {
				// The path ends with a dot so sub-keys can be appended directly. For example, key
				// "13" gives "items.13.type".
				String path = new StringBuilder("items.").append(key).append(".").toString();
				Integer slot = Integer.parseInt(key);
				Action action = Action.parse(name,
						fileManager.getSection(new StringBuilder(path).append("action").toString(), true));
				this.actions.put(slot, action);

				// A missing or unknown type shows as BEDROCK. The data value defaults to 0 and
				// becomes the stack's short data value.
				Material material = fileManager.getMaterial(new StringBuilder(path).append("type").toString(),
						Material.BEDROCK);
				int data = fileManager.getInt(new StringBuilder(path).append("data").toString(), 0);
				ItemStack itemStack = new ItemStack(material, 1, (short) data);
				ItemMeta itemMeta = itemStack.getItemMeta();
				itemMeta.setDisplayName(fileManager.getString(new StringBuilder(path).append("displayname").toString()));

				// shop items get their lore generated per player when the inventory is opened
				if (action == null || action.getType() != Action.Type.BUY_ITEM) {
					itemMeta.setLore(fileManager.getStringList(new StringBuilder(path).append("lore").toString()));
				}
				// Adds a hidden enchantment so the item glows without listing any enchantment.
				if (fileManager.getBoolean(new StringBuilder(path).append("enchanted").toString())) {
					itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					itemMeta.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
				}
				// Leather pieces read "rgb" as "r:g:b", so "255:0:0" gives red. A missing or
				// malformed value is ignored and the item keeps its default color.
				if (itemMeta instanceof LeatherArmorMeta) {
					try {
						LeatherArmorMeta leatherArmorMeta = (LeatherArmorMeta) itemMeta;
						String[] rgb = fileManager.getString(new StringBuilder(path).append("rgb").toString())
								.split(":");
						leatherArmorMeta.setColor(Color.fromRGB(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]),
								Integer.parseInt(rgb[2])));
					} catch (Exception ignore) {
					}
				}
				itemStack.setItemMeta(itemMeta);
				this.inventory.setItem(slot, itemStack);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		});
		return this;
	}

	public void openInventory(Player player) {
		// Builds a new inventory for each player and clones each item, so the per-player lore
		// never changes the shared template.
		Inventory inventory = Bukkit.createInventory(null, this.inventory.getSize(), this.inventory.getTitle());
		for (int i = 0; i < inventory.getSize(); i++) {
			ItemStack item = this.inventory.getItem(i);
			if (item != null) {
				item = item.clone();
				ItemMeta itemMeta = item.getItemMeta();
				Action action = actions.get(i);
				if (action != null && action.getType() == Action.Type.BUY_ITEM) {
					User user = parkour.getUserManager().getUser(player.getUniqueId());
					// The lore comes from shop.bought if the user already owns this item,
					// otherwise from shop.not-bought. With 40 coins and a price of 50,
					// %can_afford% becomes "false".
					List<String> lore = user.alreadyHas(item) ? parkour.getConfig().getStringList("shop.bought")
							: parkour.getConfig().getStringList("shop.not-bought");
					itemMeta.setLore(
							lore.stream().map(line -> line.replace("%player_coins%", Integer.toString(user.getCoins())))
									.map(line -> line.replace("%price%",
											action == null ? "0" : Integer.toString(action.getPrice())))
									.map(line -> line.replace("%can_afford%",
											Boolean.toString(action == null ? false : action.canAfford(user))))
									.collect(Collectors.toList()));
					item.setItemMeta(itemMeta);
				} else if (itemMeta.hasLore()) {
					User user = parkour.getUserManager().getUser(player.getUniqueId());
					itemMeta.setLore(itemMeta.getLore().stream()
							.map(line -> line.replace("%player_coins%", Integer.toString(user.getCoins())))
							.collect(Collectors.toList()));
					item.setItemMeta(itemMeta);
				}
				inventory.setItem(i, item);
			}
		}
		player.openInventory(inventory);
	}

	/**
	 * Returns null for empty slots and for slots whose action type was NONE.
	 */
	public Action getAction(int slot) {
		return actions.get(slot);
	}

	public String getName() {
		return name;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public AInventory(Parkour parkour, FileManager fileManager) {
		this.parkour = parkour;
		this.fileManager = fileManager;
	}

}
