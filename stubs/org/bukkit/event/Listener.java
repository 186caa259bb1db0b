// Stand-in for the Minecraft server's API, which no registry here serves (see README.md).
package org.bukkit.event;

public interface Listener {
}
