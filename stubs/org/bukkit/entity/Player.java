// Stand-in for the Minecraft server's API, which no registry here serves (see README.md).
package org.bukkit.entity;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class Player extends CommandSender {
    private final PlayerInventory inventory = new PlayerInventory();
    // The menu the player has open, null when none is.
    private InventoryView openInventory;

    public Player(String name) {
        super(name, new LinkedHashSet<String>());
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    /**
     * Only nodes added here, each true; Bukkit also lists default permissions.
     */
    public Set<PermissionAttachmentInfo> getEffectivePermissions() {
        Set<PermissionAttachmentInfo> effective = new LinkedHashSet<PermissionAttachmentInfo>();
        for (String node : permissions) {
            effective.add(new PermissionAttachmentInfo(node, true));
        }
        return effective;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(inventory, inventory.getTitle());
        return openInventory;
    }

    /**
     * Null with no menu open, unlike Bukkit, which then gives the player's own inventory view.
     */
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        openInventory = null;
    }
}
