package me.ixrino.parkour.manager;

import com.google.common.base.Enums;

import java.io.File;
import java.io.IOException;

import lombok.Getter;
import me.ixrino.parkour.Parkour;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file of the plugin's data folder. When the file is absent, the default of the same path
 * in the jar is copied there first, so an edited copy is what the plugin reads.
 */
public class FileManager extends YamlConfiguration {

    /** Variables */
    @Getter private final File file;

    /**
     * Every caller passes -1 and false for version and replace, and neither is read.
     */
    public FileManager(final Parkour parkour, final String name, final int version, final File folder, final boolean replace) {
        this.file = new File(folder, name);

        if (!this.file.exists()) {
            // The path under the data folder is the path in the jar, e.g. inventories/shop.yml.
            parkour.saveResource(parkour.getDataFolder().toURI().relativize(this.file.toURI()).getPath(), false);
        }

        try {
            this.load(this.file);
        } catch (IOException | InvalidConfigurationException exc) {
            exc.printStackTrace();
        }
    }

    public ConfigurationSection getSection(final String path, final boolean create) {
        ConfigurationSection section = this.getConfigurationSection(path);
        return section == null && create ? this.createSection(path) : section;
    }

    public Material getMaterial(final String path, final Material def) {
        return Enums.getIfPresent(Material.class, this.getString(path, "")).or(def);
    }
}
