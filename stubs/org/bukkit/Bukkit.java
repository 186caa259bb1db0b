// Stand-in for the Minecraft server's API, which no registry here serves (see README.md).
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Bukkit {
    // The console has every permission.
    private static final CommandSender console = new CommandSender("console", null);

    public static CommandSender getConsoleSender() {
        return console;
    }

    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }
}
