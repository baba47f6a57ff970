// Stand-in for the Bukkit API (stubs/, see README): only what QuickStore calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file's values by dotted path ("Options.Distance" is Distance under Options). */
public class FileConfiguration {
    private final File file;
    private final Map<String, Object> values;
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfiguration(File file) {
        this.file = file;
        Map<String, Object> read = null;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                // Malformed YAML throws out of this constructor, unlike Bukkit, whose config
                // loader logs the error and leaves the configuration empty.
                read = new Yaml().load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        values = read != null ? read : new LinkedHashMap<>();
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    /** The value if it is a boolean, else the default if that is one, else false. */
    public boolean getBoolean(String path) {
        return (Boolean) find(path, Boolean.class, false);
    }

    /** The value if it is a number, else the default if that is one, else 0. */
    public double getDouble(String path) {
        return ((Number) find(path, Number.class, 0)).doubleValue();
    }

    public FileConfigurationOptions options() {
        return options;
    }

    /** Writes the values as nested YAML. */
    public void save() throws IOException {
        if (options.copyDefaults()) {
            defaults.forEach((path, value) -> {
                if (get(path) == null) {
                    set(path, value);
                }
            });
        }
        file.getParentFile().mkdirs();
        DumperOptions style = new DumperOptions();
        style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(style).dump(values, out);
        }
    }

    private Object find(String path, Class<?> type, Object fallback) {
        Object value = get(path);
        if (type.isInstance(value)) {
            return value;
        }
        return type.isInstance(defaults.get(path)) ? defaults.get(path) : fallback;
    }

    @SuppressWarnings("unchecked")
    private Object get(String path) {
        Object node = values;
        for (String key : path.split("\\.")) {
            node = node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private void set(String path, Object value) {
        Map<String, Object> node = values;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = node.get(keys[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                node.put(keys[i], next);
            }
            node = (Map<String, Object>) next;
        }
        node.put(keys[keys.length - 1], value);
    }
}
