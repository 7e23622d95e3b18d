package org.bukkit.configuration.file;

import java.util.Map;
import java.util.Objects;

/** Stand-in for Bukkit's FileConfiguration: YAML values by dotted path. */
public class FileConfiguration {

    private final Object root;

    /**
     * Missing paths give null, false or 0 here, whereas Bukkit would first consult configured
     * defaults.
     */
    public FileConfiguration(Object root) {
        this.root = root;
    }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public int getInt(String path) {
        return get(path) instanceof Number value ? value.intValue() : 0;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number value ? value.doubleValue() : 0;
    }
}
