/*
 * Turns the action section of a menu item into click behaviour. parse reads "type" and returns an
 * anonymous subclass that holds the section and the menu name, so price and menu target are read
 * fresh from the section on each call. OPEN_MENU opens another menu by name. BUY_ITEM equips an
 * armor piece the player already owns, or charges its price, adds it and reopens the menu.
 * canAfford and getPrice supply the %can_afford% and %price% values for the shop lore in
 * AInventory.
 */
package me.ixrino.parkour.object;

import com.google.common.base.Enums;

import java.util.Collections;

import me.ixrino.parkour.ArmorType;
import me.ixrino.parkour.Parkour;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class Action {

	/**
	 * NONE is the fallback type, and parse returns null for it.
	 */
	enum Type {
		OPEN_MENU, BUY_ITEM, NONE
	}

	public abstract void execute(Parkour parkour, InventoryClickEvent event);

	public abstract boolean canAfford(User user);

	public abstract int getPrice();

	public abstract Type getType();

	public static Action parse(String inventoryName, ConfigurationSection configurationSection) {
		// A missing type, or a name that matches no constant, falls back to NONE, and parse returns
		// null for it.
		Type type = Enums.getIfPresent(Type.class, configurationSection.getString("type", "")).or(Type.NONE);
		switch (type) {
		case OPEN_MENU:
			return new Action() {
				@Override
				public void execute(Parkour parkour, InventoryClickEvent e) {
					// The click is cancelled before the player check, so the item stays in the
					// menu whoever clicked it.
					e.setCancelled(true);
					if (!Player.class.isInstance(e.getWhoClicked())) {
						return;
					}
					Player player = (Player) e.getWhoClicked();
					// The target menu is looked up by name on the inventory manager at click time.
					String menu = configurationSection.getString("menu");
					AInventory inventory = parkour.getInventoryManager().getInventory(menu);
					inventory.openInventory(player);
				}

				@Override
				public boolean canAfford(User user) {
					return true;
				}

				@Override
				public int getPrice() {
					return 0;
				}

				@Override
				public Type getType() {
					return Type.OPEN_MENU;
				}
			};

		case BUY_ITEM:
			return new Action() {
				@Override
				public void execute(Parkour parkour, InventoryClickEvent e) {
					e.setCancelled(true);
					if (!Player.class.isInstance(e.getWhoClicked())) {
						return;
					}
					Player player = (Player) e.getWhoClicked();
					// The clicked item is the per-player copy, which carries the shop lore
					// generated when the menu was opened.
					ItemStack itemStack = e.getCurrentItem().clone();
					// The per-player shop lore is stripped first, so the item matches the owned
					// copy, and is stored without it whether it is bought or put on.
					ItemMeta itemMeta = itemStack.getItemMeta();
					itemMeta.setLore(Collections.emptyList());
					itemStack.setItemMeta(itemMeta);
					User user = parkour.getUserManager().getUser(player.getUniqueId());
					// already owned: equip it instead of buying again
					if (user.alreadyHas(itemStack)) {
						// ArmorType.from chooses the slot. For any other type nothing is equipped,
						// but the "setted" message is still sent.
						switch (ArmorType.from(itemStack)) {
						case HELMET:
							user.setHelmet(itemStack);
							break;
						case CHESTPLATE:
							user.setChestplate(itemStack);
							break;
						case LEGGINGS:
							user.setLeggings(itemStack);
							break;
						case BOOTS:
							user.setBoots(itemStack);
							break;
						default:
							break;
						}
						player.sendMessage(parkour.getMessages().getString("setted"));
						return;
					}

					// The price is read on each click, and a missing key reads as 0. With 50 coins
					// and a price of 50 the purchase goes through and leaves 0 coins; with 30
					// coins nothing changes.
					int price = configurationSection.getInt("price");
					if (user.getCoins() < price) {
						player.sendMessage(parkour.getMessages().getString("notEnoughMoney"));
						return;
					}
					user.addArmor(itemStack);
					user.setCoins(user.getCoins() - price);
					player.sendMessage(parkour.getMessages().getString("bought"));
					// Reopens the menu this action came from, so the lore shows the bought state
					// and the new coin balance.
					AInventory aInventory = parkour.getInventoryManager().getInventory(inventoryName);
					aInventory.openInventory(player);
				}

				@Override
				public boolean canAfford(User user) {
					int price = configurationSection.getInt("price");
					// Uses the same comparison as execute: a balance equal to the price counts as
					// affordable.
					if (user.getCoins() >= price) {
						return true;
					}
					return false;
				}

				@Override
				public int getPrice() {
					return configurationSection.getInt("price");
				}

				@Override
				public Type getType() {
					return Type.BUY_ITEM;
				}
			};

		default:
			break;
		}
		return null;
	}

}
