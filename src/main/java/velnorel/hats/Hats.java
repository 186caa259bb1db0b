/*
 * Plugin entry point that prepares the config, creates the shared logger and wires up the /hats
 * command and the click and death listeners when the server enables it. The static instance and
 * log fields are how the other classes reach the plugin's config and messaging. onEnable has to
 * run before those classes use either field.
 */
package velnorel.hats;

import org.bukkit.plugin.java.JavaPlugin;

import velnorel.hats.commands.Commands;
import velnorel.hats.listeners.inventoryClick;
import velnorel.hats.listeners.playerDeath;
import velnorel.hats.util.Log;

public final class Hats extends JavaPlugin {
    /**
     * Shared logger; Commands copies this reference in its constructor, so it must be assigned
     * before that constructor runs.
     */
    public static Log log;
    private static Hats instance;

    @Override
    public void onEnable() {
        // Set first so that Hats.getInstance() returns this plugin for any code that runs later in
        // enable.
        instance = this;

        // Check/Set for config
        getConfig().addDefault("console-prefix", "&6&l[Hats+]");
        getConfig().addDefault("player-prefix", "&6&lHats+ &f&l>");
        getConfig().addDefault("no-permission-message", "&cYou do not have permission to do that!");
        getConfig().addDefault("lose-hat-on-death-message", "&lYour hat fell off when you died :(");
        getConfig().addDefault("menu-name", "&b&lYour Hats");
        getConfig().addDefault("prev-nav-text", "&7&lPrevious Page");
        getConfig().addDefault("next-nav-text", "&7&lNext Page");
        getConfig().addDefault("reload-message", "&aHats config has reloaded");
        getConfig().addDefault("hat-success", "&aEnjoy your new hat!");
        // With copyDefaults on, any of the keys above that are missing from the loaded config take
        // the default values.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();

        // Must come before new Commands() below; otherwise Commands would copy a null logger.
        log = new Log();

        // Register commands
        getCommand("hats").setExecutor(new Commands());

        // Register listeners
        getServer().getPluginManager().registerEvents(new inventoryClick(), this);
        getServer().getPluginManager().registerEvents(new playerDeath(), this);

        // Enabled message
        log.console("&aHats has started");
    }

    public static Hats getInstance() {
        return instance;
    }

    @Override
    public void onDisable() {
        // Disabled message
        log.console("&cHats has stopped");
    }
}
