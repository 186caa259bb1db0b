// Stand-in for the Minecraft server's API, which no registry here serves (see README.md).
package org.bukkit.craftbukkit.v1_14_R1.inventory;

import java.util.LinkedHashMap;

import net.minecraft.server.v1_14_R1.NBTTagCompound;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

// Both conversions copy, so the item passed in stays unchanged; the NBT strings travel in the meta.
public class CraftItemStack {
    public static net.minecraft.server.v1_14_R1.ItemStack asNMSCopy(ItemStack original) {
        net.minecraft.server.v1_14_R1.ItemStack nms = new net.minecraft.server.v1_14_R1.ItemStack(original.getType(), original.getItemMeta());
        if (nms.meta.unhandledTags != null) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.strings.putAll(nms.meta.unhandledTags);
            nms.setTag(tag);
        }
        return nms;
    }

    public static ItemStack asBukkitCopy(net.minecraft.server.v1_14_R1.ItemStack original) {
        ItemStack item = new ItemStack(original.type);
        ItemMeta meta = original.meta.clone();
        meta.unhandledTags = original.getTag() == null ? null : new LinkedHashMap<String, String>(original.getTag().strings);
        item.setItemMeta(meta);
        return item;
    }
}
