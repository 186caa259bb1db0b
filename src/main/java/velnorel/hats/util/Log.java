package velnorel.hats.util;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import velnorel.hats.Hats;

public class Log {
    /**
     * Prefixes and the no-permission text are read once when a Log is built, so later changes to
     * the config are not seen by this instance.
     */
    private String consolePrefix = Hats.getInstance().getConfig().getString("console-prefix");
    private String playerPrefix = Hats.getInstance().getConfig().getString("player-prefix");
    private String noPermissionString = Hats.getInstance().getConfig().getString("no-permission-message");

    public void console(String message) {
        // The "&r" resets the prefix's colour and format so it does not carry into the message.
        // Codes in the message itself are translated too.
        message = consolePrefix + "&r " + message;
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }

    public void player(Player player, String message) {
        message = playerPrefix + "&r " + message;
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }

    public void noPerm() {
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', consolePrefix + "&r " +noPermissionString));
    }

    public void noPerm(Player player) {
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', playerPrefix + "&r " +noPermissionString));
    }
}
