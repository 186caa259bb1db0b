// Stand-in for the Minecraft server's API, which no registry here serves (see README.md).
package org.bukkit;

public enum Material {
    AIR, BOOK, BLACK_STAINED_GLASS_PANE, PLAYER_HEAD, IRON_HELMET
}
