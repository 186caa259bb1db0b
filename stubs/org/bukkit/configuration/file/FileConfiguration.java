// Stand-in for the Minecraft server's API, which no registry here serves (see README.md).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;

// Hands its work to bspfsystems' port of Bukkit's YAML configuration.
public class FileConfiguration {
    private final org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml;

    FileConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml) {
        this.yaml = yaml;
    }

    /**
     * Only copyDefaults is offered; Bukkit's FileConfigurationOptions also sets the header and the
     * path separator.
     */
    public class Options {
        public Options copyDefaults(boolean value) {
            yaml.getOptions().setCopyDefaults(value);
            return this;
        }
    }

    public Options options() {
        return new Options();
    }

    public void addDefault(String path, Object value) {
        yaml.addDefault(path, value);
    }

    public void setDefaults(FileConfiguration defaults) {
        yaml.setDefaults(defaults.yaml);
    }

    public Object get(String path) {
        return yaml.get(path);
    }

    public String getString(String path) {
        return yaml.getString(path);
    }

    public boolean contains(String path) {
        return yaml.contains(path);
    }

    public void set(String path, Object value) {
        yaml.set(path, value);
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return yaml.getConfigurationSection(path);
    }

    public void save(File file) throws IOException {
        yaml.save(file);
    }
}
