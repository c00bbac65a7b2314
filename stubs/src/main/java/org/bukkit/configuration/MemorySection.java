// Stand-in of Bukkit 1.8.8's org.bukkit.configuration.MemorySection: a section kept in a map.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class MemorySection implements ConfigurationSection {

    protected final Map<String, Object> map = new LinkedHashMap<>();

    /** Puts a loaded YAML map in, each nested map as a section of its own. */
    protected void fill(Map<?, ?> values) {
        values.forEach((key, value) -> {
            if (value instanceof Map) {
                ((MemorySection) createSection(String.valueOf(key))).fill((Map<?, ?>) value);
            } else {
                map.put(String.valueOf(key), value);
            }
        });
    }

    /** Only the keys of this section: deep keys are not kept apart here. */
    @Override
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(map.keySet());
    }

    @Override
    public Object get(String path) {
        // An empty path looks up the key "" here, while Bukkit returns the section itself for an
        // empty path.
        int dot = path.indexOf('.');
        if (dot < 0) {
            return map.get(path);
        }
        Object child = map.get(path.substring(0, dot));
        return child instanceof ConfigurationSection ? ((ConfigurationSection) child).get(path.substring(dot + 1)) : null;
    }

    @Override
    public String getString(String path) {
        return getString(path, null);
    }

    @Override
    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    @Override
    public int getInt(String path) {
        return getInt(path, 0);
    }

    @Override
    public int getInt(String path, int def) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    @Override
    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    @Override
    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    @Override
    public List<String> getStringList(String path) {
        Object value = get(path);
        if (!(value instanceof List)) {
            return new ArrayList<>();
        }
        // Every non-null element becomes a string here, while Bukkit keeps only strings and
        // primitive wrappers and drops other elements.
        return ((List<?>) value).stream().filter(Objects::nonNull).map(Object::toString).collect(Collectors.toList());
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    @Override
    public ConfigurationSection createSection(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            MemorySection section = new MemorySection();
            map.put(path, section);
            return section;
        }
        ConfigurationSection parent = getConfigurationSection(path.substring(0, dot));
        if (parent == null) {
            parent = createSection(path.substring(0, dot));
        }
        return parent.createSection(path.substring(dot + 1));
    }
}
