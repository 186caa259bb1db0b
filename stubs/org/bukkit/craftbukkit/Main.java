// Stand-in for the Minecraft server, which no registry here serves (see README.md): it loads the
// plug-in from its plugin.yml and takes console commands and player actions from standard input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main {
    private final Map<String, Command> commands = new HashMap<String, Command>();
    private final Map<String, Player> players = new HashMap<String, Player>();
    private JavaPlugin plugin;

    // The first argument is the folder the server runs in; plugins/<name> in it is the data folder.
    public static void main(String[] args) throws Exception {
        // Unlike CraftBukkit's Main, which parses command-line options and runs until shut down,
        // this reads only the first argument, as the server folder. The call returns when standard
        // input ends or a stop line arrives.
        new Main().run(new File(args.length > 0 ? args[0] : "."));
    }

    private void run(File folder) throws Exception {
        YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(Main.class.getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8));
        for (String name : description.getConfigurationSection("commands").getKeys(false)) {
            commands.put(name, new Command(name, description.getString("commands." + name + ".usage")));
        }
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + description.getString("name")), commands);
        plugin.onEnable();

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null && !line.trim().equals("stop");) {
            if (!line.trim().isEmpty()) {
                try {
                    handle(line.trim().split(" +"));
                } catch (Exception e) {
                    // As a server does, report the error and go on.
                    e.printStackTrace(System.out);
                }
            }
        }
        plugin.onDisable();
    }

    private void handle(String[] words) throws Exception {
        Player player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "join":
                players.put(words[1], new Player(words[1]));
                break;
            case "perm":
                player.addPermission(words[2]);
                break;
            case "as":
                dispatch(player, Arrays.copyOfRange(words, 2, words.length));
                break;
            case "wear":
                player.getInventory().setHelmet(new ItemStack(Material.valueOf(words[2])));
                break;
            case "give":
                for (int count = 0; count < Integer.parseInt(words[3]); count++) {
                    player.getInventory().addItem(new ItemStack(Material.valueOf(words[2])));
                }
                break;
            case "click":
                click(player, words[2]);
                break;
            case "die":
                // Drops come only from the stored slots and the helmet, whereas a real death also
                // drops the other armour and the off-hand item. The list printed is whatever the
                // listeners left in it, and the inventory is emptied afterwards.
                PlayerInventory inventory = player.getInventory();
                List<ItemStack> drops = new ArrayList<ItemStack>();
                for (int slot = 0; slot < inventory.getSize(); slot++) {
                    if (inventory.getItem(slot) != null) {
                        drops.add(inventory.getItem(slot));
                    }
                }
                if (inventory.getHelmet() != null) {
                    drops.add(inventory.getHelmet());
                }
                plugin.getServer().getPluginManager().callEvent(new PlayerDeathEvent(player, drops));
                for (ItemStack drop : drops) {
                    System.out.println("[server] " + words[1] + " drops " + describe(drop));
                }
                for (int slot = 0; slot < inventory.getSize(); slot++) {
                    inventory.setItem(slot, null);
                }
                inventory.setHelmet(null);
                break;
            case "look":
                InventoryView view = player.getOpenInventory();
                System.out.println("[server] " + words[1] + " has " + (view == null ? "no menu open" : "open: " + ChatColor.stripColor(view.getTitle())));
                if (view != null) {
                    list("menu", view.getTopInventory());
                }
                System.out.println("[server] helmet: " + describe(player.getInventory().getHelmet()));
                list("inventory", player.getInventory());
                break;
            default:
                dispatch(Bukkit.getConsoleSender(), words);
        }
    }

    private void dispatch(CommandSender sender, String[] words) {
        Command command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    // A slot of the open menu (of the player's own inventory when none is open), the helmet slot
    // of the player's own inventory, or outside any window.
    private void click(Player player, String where) throws ReflectiveOperationException {
        InventoryView view = player.getOpenInventory();
        // Bukkit puts the crafting grid in the top inventory of a player's own view, with the
        // player inventory at the bottom. Here the player inventory itself is the top, so slot
        // numbers and the helmet click address it directly.
        if (view == null || where.equals("helmet")) {
            view = new InventoryView(player.getInventory(), "Crafting");
        }
        InventoryClickEvent event;
        if (where.equals("outside")) {
            event = new InventoryClickEvent(view, null, null, player);
        } else if (where.equals("helmet")) {
            event = new InventoryClickEvent(view, player.getInventory(), player.getInventory().getHelmet(), player);
        } else {
            event = new InventoryClickEvent(view, view.getTopInventory(), view.getTopInventory().getItem(Integer.parseInt(where)), player);
        }
        plugin.getServer().getPluginManager().callEvent(event);
        System.out.println("[server] click " + (event.isCancelled() ? "cancelled" : "not cancelled"));
    }

    private void list(String name, Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                System.out.println("[server] " + name + " " + slot + ": " + describe(inventory.getItem(slot)));
            }
        }
    }

    // Material, name, lore, NBT strings and head texture.
    private static String describe(ItemStack item) {
        if (item == null) {
            return "empty";
        }
        ItemMeta meta = item.getItemMeta();
        String text = item.getType() + " name=" + meta.getDisplayName() + " lore=" + meta.getLore() + " nbt=" + meta.unhandledTags;
        if (meta instanceof SkullMeta && ((SkullMeta) meta).getProfile() != null) {
            String texture = ((SkullMeta) meta).getProfile().getProperties().get("textures").getValue();
            text += " texture=" + new String(Base64.getDecoder().decode(texture), StandardCharsets.UTF_8);
        }
        return ChatColor.stripColor(text);
    }
}
