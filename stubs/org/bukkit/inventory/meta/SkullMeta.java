// Stand-in for the Minecraft server's API, which no registry here serves (see README.md).
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {
    // Plug-ins set the skin through this private field by reflection, as on CraftBukkit.
    private GameProfile profile;

    public GameProfile getProfile() {
        return profile;
    }
}
