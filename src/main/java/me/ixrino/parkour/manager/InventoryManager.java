/*
 * Loads the five fixed inventory definitions from YAML files in the plugin's inventories folder
 * and keeps them in a map keyed by each inventory's name for lookup.
 */
package me.ixrino.parkour.manager;

import java.io.File;
import java.util.Collection;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import me.ixrino.parkour.Parkour;
import me.ixrino.parkour.object.AInventory;

public class InventoryManager {

    /** Variables */
    private final Parkour parkour;

    private Map<String, AInventory> inventories;

    /** Constructors */
    public InventoryManager(final Parkour parkour) {
        this.parkour = parkour;
    }

    public void init() {
        File file = new File(this.parkour.getDataFolder() + File.separator + "inventories");
        if (!file.exists()) {
            file.mkdirs();
        }

        // Each file is wrapped in a FileManager, built into an AInventory and initialised; toMap
        // throws IllegalStateException if two inventories report the same name.
        this.inventories = Stream.of("helmet.yml", "chestplate.yml", "leggings.yml", "boots.yml", "shop.yml")
        		.map(s -> getFileManager(file, s))
                .map(fileManager -> new AInventory(this.parkour, fileManager)).map(AInventory::init)
                .collect(Collectors.toMap(AInventory::getName, Function.identity()));
    }

    public AInventory getInventory(final String string) {
        // The argument is lowercased, so an inventory is found only if its getName is lowercase.
        return this.inventories.get(string.toLowerCase());
    }

    public Collection<AInventory> getInventories() {
        return this.inventories.values();
    }

    public FileManager getFileManager(final File file, final String string) {
        return new FileManager(this.parkour, string, -1, file, false);
    }
}
