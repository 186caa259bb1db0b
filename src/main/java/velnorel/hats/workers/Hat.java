package velnorel.hats.workers;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.permissions.PermissionAttachmentInfo;

import velnorel.hats.Hats;
import velnorel.hats.util.Tags;

public class Hat {
    private Tags tags = new Tags();

    /**
     * The IDs from the player's hats.hat.<id> permissions. hats.hat.* gives "*", which the menu
     * reads as every hat.
     */
    public ArrayList<String> getPlayerHats(Player player) {
        ArrayList<String> playerHats = new ArrayList<String>();
        for (PermissionAttachmentInfo perm : player.getEffectivePermissions()) {
            if (perm.getValue() && perm.getPermission().startsWith("hats.hat.")) {
                playerHats.add(perm.getPermission().substring("hats.hat.".length()));
            }
        }
        return playerHats;
    }

    // A player head with the skin at the url, tagged so the listeners know it as a hat
    public ItemStack build(String displayName, String url) {
        ItemStack item = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayName));

        // The skin is a profile whose textures property holds the Base64 of the url
        GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        String textures = "{\"textures\":{\"SKIN\":{\"url\":\"" + url + "\"}}}";
        profile.getProperties().put("textures", new Property("textures", Base64.getEncoder().encodeToString(textures.getBytes(StandardCharsets.UTF_8))));
        try {
            Field profileField = meta.getClass().getDeclaredField("profile");
            profileField.setAccessible(true);
            profileField.set(meta, profile);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Hats.log.console("&cCould not set the skin of " + displayName);
        }
        item.setItemMeta(meta);

        return tags.addTag(item, "hats", "dubu");
    }
}
