// Stand-in for the Minecraft server's API, which no registry here serves (see README.md).
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    // NBT strings the meta does not know, kept as CraftBukkit keeps them; null while the item has
    // no tag.
    public Map<String, String> unhandledTags;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.lore = lore == null ? null : new ArrayList<String>(lore);
            copy.unhandledTags = unhandledTags == null ? null : new LinkedHashMap<String, String>(unhandledTags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
