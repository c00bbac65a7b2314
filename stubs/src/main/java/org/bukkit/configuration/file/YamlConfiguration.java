// Stand-in of Bukkit 1.8.8's org.bukkit.configuration.file.YamlConfiguration, parsed by SnakeYAML.
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object root;
        try {
            root = new Yaml().load(contents);
        } catch (YAMLException exc) {
            throw new InvalidConfigurationException(exc);
        }
        map.clear();
        // A non-map top level leaves it empty, while Bukkit throws InvalidConfigurationException.
        if (root instanceof Map) {
            fill((Map<?, ?>) root);
        }
    }
}
