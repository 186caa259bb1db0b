package velnorel.hats.listeners;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import velnorel.hats.Hats;
import velnorel.hats.util.Log;
import velnorel.hats.util.Tags;
import velnorel.hats.workers.Menu;

/**
 * Handles clicks in the hat menu, and clicks on a worn hat anywhere else.
 */
public class inventoryClick implements Listener {
    private Tags tags;
    private Log log;
    private Menu menu;

    public inventoryClick() {
        this.tags = new Tags();
        this.log = new Log();
        this.menu = new Menu();
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // A click outside any inventory window has no inventory to inspect.
        if (e.getClickedInventory() == null) {
            return;
        }

        ItemStack item = e.getCurrentItem();

        if (item == null || item.getType().equals(Material.AIR)) {
            return;
        }

        Player player = (Player)e.getWhoClicked();

        // Cancel the event if it's the hat inventory
        if (e.getView().getTitle().equals(ChatColor.translateAlternateColorCodes('&', Hats.getInstance().getConfig().getString("menu-name")))) {
            // Every click in the menu is cancelled, so no item can be taken out of it.
            e.setCancelled(true);

            // Check to see if they clicked on a hat
            if (tags.hasTag(item, "hats", "dubu")) {
                // Add the remove action tag to the item
                // This allows us to differentiate a hat that can be worn with a hat that is worn
                item = tags.addTag(item, "hatsaction", "remove");

                // Add the remove lore
                ArrayList<String> lore = new ArrayList<String>();
                lore.add(ChatColor.translateAlternateColorCodes('&', "&7&l&oClick to remove hat"));

                // Set the new lore
                ItemMeta meta = item.getItemMeta();
                meta.setLore(lore);
                item.setItemMeta(meta);

                // Place the hat on your head and remove the old hat, if there is one
                if (player.getInventory().getHelmet() != null) {
                    ItemStack currentHelmet = player.getInventory().getHelmet();
                    // The old helmet stays on when the inventory has no room for it
                    if (!tags.hasTag(currentHelmet, "hatsaction", "remove") && !player.getInventory().addItem(currentHelmet).isEmpty()) {
                        log.player(player, "Make room in your inventory for your helmet first");
                        return;
                    }
                }
                player.getInventory().setHelmet(item);

                // Close their inventory as a visual indicator
                player.closeInventory();

                // Notify the player
                log.player(player, Hats.getInstance().getConfig().getString("hat-success"));
            }

            // Check if they clicked the next page nav item
            if (tags.hasTag(item, "hats", "nextpage")) {
                // Open the next page menu
                int currentPage = Integer.parseInt(tags.getTag(item, "hatscurrentpage"));
                menu.open(player, currentPage + 1);
            }

            // Check if they clicked the prev page nav item
            if (tags.hasTag(item, "hats", "prevpage")) {
                // Open the previous page menu
                int currentPage = Integer.parseInt(tags.getTag(item, "hatscurrentpage"));
                menu.open(player, currentPage - 1);
            }

            // Menu clicks never reach the helmet-slot check below.
            return;
        }

        // If they try to take a hat out of their helmet slot
        if (tags.hasTag(item, "hatsaction", "remove")) {
            e.setCancelled(true);

            // Remove the hat from their head
            player.getInventory().setHelmet(new ItemStack(Material.AIR));
        }
    }

}
