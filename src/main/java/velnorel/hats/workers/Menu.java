/*
 * Builds a player's paged hat menu as a 54-slot inventory. The first 36 slots show hats, slots
 * 36–44 are a divider, and slots 48 and 50 hold books for the previous and next pages. The
 * player's hat list comes from the Hat helper. Each hat's displayname and url are read from the
 * shared models config, which the constructor prepares with an empty "hats" default before any
 * menu is built.
 */
package velnorel.hats.workers;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import velnorel.hats.Hats;
import velnorel.hats.util.Log;
import velnorel.hats.util.Tags;
import velnorel.hats.util.configWrapper;

public class Menu {
    private Hat hat = new Hat();
    private Tags tags = new Tags();
    private Log log = new Log();
    /**
     * Static, so every Menu shares one wrapper over the models config; each constructor call
     * repeats setup and save on it.
     */
    public static configWrapper config = new configWrapper("hat", "models");

    public Menu() {
        config.setup();
        config.get().addDefault("hats", "");
        config.get().options().copyDefaults(true);
        config.save();
    }

    public void open(Player player) {
        // Page numbers start at 0.
        open(player, 0);
    }

    public void open(Player player, int page) {
        player.openInventory(create(player, page));
    }

    private Inventory create(Player player, int page) {
        ArrayList<String> playerHats = hat.getPlayerHats(player);

        Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', Hats.getInstance().getConfig().getString("menu-name")));

        // divider row between the hat slots and the navigation row
        for (int divSlot = 36; divSlot < 45; divSlot++) {
            ItemStack div = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
            ItemMeta divMeta = div.getItemMeta();
            divMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&8&kAlex Sample"));
            div.setItemMeta(divMeta);
            inv.setItem(divSlot, div);
        }

        int playerHatCount = playerHats.size();
        boolean hasAllHats = false;
        ArrayList<String> allHats = new ArrayList<String>();
        // a "*" entry grants every hat defined in the models config
        for (String h : playerHats) {
            // Once a "*" entry is found, the count switches from the player's own entries to the
            // number of defined hat keys, so an empty or missing "hats" section gives a count of
            // 0.
            if (h.equals("*")) {
                if (config.get().getConfigurationSection("hats") != null && !config.get().get("hats").equals("")) {
                    allHats.addAll(config.get().getConfigurationSection("hats").getKeys(false));
                }
                playerHatCount = allHats.size();
                hasAllHats = true;
            }
        }

        int perPage;
        // perPage is the smaller of the hat count and 36, the slots above the divider; with 50
        // hats, page 1 gives perPage 36 and start 36.
        if (playerHatCount < 36) {
            perPage = playerHatCount;
        } else {
            perPage = 36;
        }
        int start = page * perPage;

        log.console("start: " + start);
        log.console("per page: " + perPage);

        ArrayList<String> pageHats;
        if (hasAllHats) {
            // Clamps the end to the count: with 50 hats and start 36, the sublist runs from 36 to
            // 50, which is 14 hats.
            if (start + perPage > playerHatCount) {
                pageHats = new ArrayList<>(allHats.subList(start, playerHatCount));
            } else {
                pageHats = new ArrayList<>(allHats.subList(start, start + perPage));
            }
        } else {
            pageHats = new ArrayList<>(playerHats.subList(start, Math.min(start + perPage, playerHatCount)));
        }

        if (page != 0) {
            ItemStack prevNav = new ItemStack(Material.BOOK);
            ItemMeta prevNavMeta = prevNav.getItemMeta();
            prevNavMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Hats.getInstance().getConfig().getString("prev-nav-text")));
            prevNav.setItemMeta(prevNavMeta);

            // The tags mark the book's role and record the page the menu was showing.
            prevNav = tags.addTag(prevNav, "hats", "prevpage");
            prevNav = tags.addTag(prevNav, "hatscurrentpage", "" + page);
            inv.setItem(48, prevNav);
        }
        // A next book appears only while hats remain past this page; with 50 hats, page 0 shows it
        // (50 > 36) and page 1 does not (50 > 72 fails).
        if (playerHatCount > start + perPage) {
            ItemStack nextNav = new ItemStack(Material.BOOK);
            ItemMeta nextNavMeta = nextNav.getItemMeta();
            nextNavMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Hats.getInstance().getConfig().getString("next-nav-text")));
            nextNav.setItemMeta(nextNavMeta);

            nextNav = tags.addTag(nextNav, "hats", "nextpage");
            nextNav = tags.addTag(nextNav, "hatscurrentpage", "" + page);
            inv.setItem(50, nextNav);
        }

        // i advances only when a hat is placed, so entries without a displayname leave no gap in
        // the slots from 0 upward.
        int i = 0;
        for (String hatId : pageHats) {
            if (config.get().getString("hats." + hatId + ".displayname") != null) {
                String displayName = config.get().getString("hats." + hatId + ".displayname");
                String url;
                // A hat with no url is built with an empty string.
                if (config.get().getString("hats." + hatId + ".url") == null) {
                    url = "";
                } else {
                    url = config.get().getString("hats." + hatId + ".url");
                }
                inv.setItem(i, hat.build(displayName, url));
                i++;
            }
        }
        return inv;
    }
}
