/*
 * Builds messages from prefixes in the plugin config and sends them to the server console or to
 * one player, translating '&' colour codes.
 */
package velnorel.hats.util;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import velnorel.hats.Hats;

public class Log {
    private String config(String key) {
        return Hats.getInstance().getConfig().getString(key);
    }

    public void console(String message) {
        // The &r after the prefix resets formatting, so the prefix's colours do not carry into the
        // message.
        message = config("console-prefix") + "&r " + message;
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }

    public void player(Player player, String message) {
        message = config("player-prefix") + "&r " + message;
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }

    public void noPerm() {
        // Uses the same prefix-and-reset layout as console, but the text comes from the
        // no-permission-message config key.
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', config("console-prefix") + "&r " +config("no-permission-message")));
    }

    public void noPerm(Player player) {
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', config("player-prefix") + "&r " +config("no-permission-message")));
    }
}
