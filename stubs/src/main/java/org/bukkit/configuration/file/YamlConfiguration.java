// Stand-in for Bukkit's YamlConfiguration: top-level keys, kept with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

    /**
     * Paths are plain top-level keys, where Bukkit splits them at dots into nested sections.
     */
    private Map<String, Object> values = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Map<String, Object> loaded = new Yaml().load(reader);
            if (loaded != null) {
                config.values = loaded;
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        return config;
    }

    public int getInt(String path, int def) { return (int) getLong(path, def); }
    public String getString(String path) { return getString(path, null); }
    public void set(String path, Object value) { values.put(path, value); }

    public long getLong(String path, long def) {
        Object value = values.get(path);
        return value instanceof Number ? ((Number) value).longValue() : def;
    }

    public String getString(String path, String def) {
        Object value = values.get(path);
        return value == null ? def : value.toString();
    }

    public void save(File file) throws IOException {
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml().dump(values, writer);
        }
    }

}
