package velnorel.hats.util;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import velnorel.hats.Hats;

/**
 * A YAML file at <data folder>/<folder>/<name>.yml, such as the hat list in hat/models.yml.
 */
public class configWrapper {
    private String folder;
    private String name;
    private File file;
    private FileConfiguration config;

    public configWrapper(String folder, String name) {
        this.folder = folder;
        this.name = name;
    }

    public void setup() {
        File dir = new File(Hats.getInstance().getDataFolder(), folder);
        file = new File(dir, name + ".yml");

        // Create the folder and the file if they are missing
        if (!file.exists()) {
            try {
                dir.mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                Hats.log.console("&cCould not create " + file.getPath());
            }
        }

        config = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration get() {
        return config;
    }

    public void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            Hats.log.console("&cCould not save " + file.getPath());
        }
    }

    // Reads the file again, so edits made by hand take effect
    public void reload() {
        config = YamlConfiguration.loadConfiguration(file);
    }
}
