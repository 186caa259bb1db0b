// Stand-in for the Minecraft server's API, which no registry here serves (see README.md).
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    private ItemStack helmet;

    public PlayerInventory() {
        super(36, "Inventory");
    }

    // Null when the head is empty.
    public ItemStack getHelmet() {
        return helmet == null || helmet.getType() == Material.AIR ? null : helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
    }
}
