// Stand-in for the Minecraft server's API, which no registry here serves (see README.md).
package net.minecraft.server.v1_14_R1;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    public final Material type;
    public final ItemMeta meta;
    private NBTTagCompound tag;

    public ItemStack(Material type, ItemMeta meta) {
        this.type = type;
        this.meta = meta;
    }

    // Null for an item that never had a tag.
    public NBTTagCompound getTag() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }
}
