// Stand-in for the Minecraft server's API, which no registry here serves (see README.md).
package org.bukkit.inventory;

public class InventoryView {
    private final Inventory topInventory;
    private final String title;

    public InventoryView(Inventory topInventory, String title) {
        this.topInventory = topInventory;
        this.title = title;
    }

    public Inventory getTopInventory() {
        return topInventory;
    }

    public String getTitle() {
        return title;
    }
}
