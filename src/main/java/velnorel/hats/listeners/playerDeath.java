package velnorel.hats.listeners;

import java.util.Iterator;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

import velnorel.hats.Hats;
import velnorel.hats.util.Log;
import velnorel.hats.util.Tags;

// Listener to prevent a player from keeping their hat and from dropping their hat items
public class playerDeath implements Listener {
    private Tags tags;
    private Log log;

    public playerDeath() {
        this.tags = new Tags();
        this.log = new Log();
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        // Removing through the iterator edits the drop list in place without a
        // ConcurrentModificationException. Any dropped item tagged as a hat, worn or carried, is
        // removed, and the message is sent once per removed item.
        List<ItemStack> drops = e.getDrops();
        for (Iterator<ItemStack> it = drops.iterator(); it.hasNext();) {
            ItemStack drop = it.next();
            if (tags.hasTag(drop, "hats", "dubu")) {
                // if it has a hat tag, remove it from the drops list
                log.player(e.getEntity(), ChatColor.translateAlternateColorCodes('&', Hats.getInstance().getConfig().getString("lose-hat-on-death-message")));
                it.remove();
            }

        }

    }
}
