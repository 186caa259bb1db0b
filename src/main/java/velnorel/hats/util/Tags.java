package velnorel.hats.util;

import net.minecraft.server.v1_14_R1.NBTTagCompound;

import org.bukkit.craftbukkit.v1_14_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public class Tags {
    /**
     * The item passed in is left unchanged. Callers must use the returned copy, which carries the
     * tag.
     */
    public ItemStack addTag(ItemStack item, String tagName, String tagValue) {
        //changes the `item` CraftItemStack to an NMS ItemStack
        net.minecraft.server.v1_14_R1.ItemStack nms = CraftItemStack.asNMSCopy(item);
        //if the item doesn't have an nbt tag already creates a new one, otherwise it gets the tag already there
        NBTTagCompound tag = (nms.getTag() != null) ? nms.getTag() : new NBTTagCompound();
        //sets the nbt tag to string with the provided arguments
        tag.setString(tagName, tagValue);
        //sets the nbt tag of the nms itemstack
        nms.setTag(tag);
        //converts the nms itemstack back to a bukkit itemstack and returns it
        return CraftItemStack.asBukkitCopy(nms);
    }


    public boolean hasTag(ItemStack item, String tagName) {
        //changes the `item` CraftItemStack to an NMS ItemStack
        net.minecraft.server.v1_14_R1.ItemStack nms = CraftItemStack.asNMSCopy(item);
        //if the item doesn't have a tag returns false
        if (nms.getTag() == null) {
            return false;
        }
        //gets the nms tag
        NBTTagCompound tag = nms.getTag();
        // A missing key comes back as an empty string, not null. So a tag deliberately set to ""
        // counts as absent here.
        String tagValue = tag.getString(tagName);
        //checks if the nbt tag returned is an empty string or if it is non existent, if so returns false, if not returns true
        if (tagValue.equals("") || tagValue == null) {
            return false;
        } else {
            return true;
        }
    }

    public boolean hasTag(ItemStack item, String tagName, String searchValue) {
        //changes the `item` CraftItemStack to an NMS ItemStack
        net.minecraft.server.v1_14_R1.ItemStack nms = CraftItemStack.asNMSCopy(item);
        //if the item doesn't have a tag returns false
        if (nms.getTag() == null) {
            return false;
        }
        //gets the nms tag
        NBTTagCompound tag = nms.getTag();
        //gets the string at the `tagName`
        String tagValue = tag.getString(tagName);
        //checks if the nbt tag returned is an empty string or if it is non existent, if so returns false, if not returns if it equals the searchValue
        if (tagValue.equals("") || tagValue == null) {
            return false;
        } else {
            // This is only reached with a non-empty value, so searching for "" always gives false.
            return tagValue.equals(searchValue);
        }
    }

    public String getTag(ItemStack item, String tagName) {
        //changes the `item` CraftItemStack to an NMS ItemStack
        net.minecraft.server.v1_14_R1.ItemStack nms = CraftItemStack.asNMSCopy(item);
        //if the item doesn't have a tag returns null
        if (nms.getTag() == null) {
            // Null means the item has no NBT compound at all. If the compound exists but lacks the
            // key, "" is returned instead.
            return null;
        }
        NBTTagCompound tag = nms.getTag();
        return tag.getString(tagName);
    }
}
