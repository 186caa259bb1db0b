// Stand-in for the Minecraft server's API, which no registry here serves (see README.md).
package org.bukkit.command;

import java.util.Set;

import org.bukkit.ChatColor;

public class CommandSender {
    private final String name;
    // The nodes given to this sender; null gives every permission.
    protected final Set<String> permissions;

    public CommandSender(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    public boolean hasPermission(String node) {
        return permissions == null || permissions.contains(node);
    }
}
