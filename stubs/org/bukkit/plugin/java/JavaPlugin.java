// Stand-in for the Minecraft server's API, which no registry here serves (see README.md).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Takes its folder and commands from init rather than a plugin loader; unlike Bukkit, each plugin
 * builds its own new Server object.
 */
public abstract class JavaPlugin {
    private final Server server = new Server();
    private File dataFolder;
    private Map<String, Command> commands;
    private FileConfiguration config;

    // Called by the server before onEnable, with the commands plugin.yml declares.
    public final void init(File dataFolder, Map<String, Command> commands) {
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Server getServer() {
        return server;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    // Reads config.yml from the data folder, with the jar's config.yml as its defaults.
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        InputStream defaults = getClass().getResourceAsStream("/config.yml");
        if (defaults != null) {
            config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
        }
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        InputStream resource = getClass().getResourceAsStream("/config.yml");
        if (resource == null) {
            throw new IllegalArgumentException("The embedded resource 'config.yml' cannot be found");
        }
        try {
            dataFolder.mkdirs();
            Files.copy(resource, file.toPath());
        } catch (IOException e) {
            // Bukkit logs a failed copy, while this stub throws instead.
            throw new UncheckedIOException(e);
        }
    }
}
