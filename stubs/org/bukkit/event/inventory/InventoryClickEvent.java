// Stand-in for the Minecraft server's API, which no registry here serves (see README.md).
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Carries fixed click data and a cancel flag; unlike Bukkit, it extends no Event type and
 * getWhoClicked returns Player, not HumanEntity.
 */
public class InventoryClickEvent {
    private final InventoryView view;
    private final Inventory clickedInventory;
    private final ItemStack currentItem;
    private final Player whoClicked;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, Inventory clickedInventory, ItemStack currentItem, Player whoClicked) {
        this.view = view;
        this.clickedInventory = clickedInventory;
        this.currentItem = currentItem;
        this.whoClicked = whoClicked;
    }

    public InventoryView getView() {
        return view;
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
