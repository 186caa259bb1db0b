/*
 * Handles /hats and its reload, create, delete and help subcommands. With no arguments it opens
 * the hat menu for a player. Each admin subcommand checks its own permission before doing
 * anything. Hat definitions are stored in menu.config as hats.<id>.displayname and hats.<id>.url,
 * so create and delete change the same store the menu reads. Replies go to the player through
 * log.player, or to the console through log.console when the sender is not a player.
 */
package velnorel.hats.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import velnorel.hats.Hats;
import velnorel.hats.util.Log;
import velnorel.hats.workers.Menu;

public class Commands implements CommandExecutor {
    /**
     * The hat definitions this class reads, writes, saves and reloads all go through this Menu's
     * config field.
     */
    private Menu menu = new Menu();
    private Log log;

    public Commands() {
        // Copies the static logger once, so Hats.log must already be set when the executor is
        // built, as it is in onEnable.
        this.log = Hats.log;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Any other command name, or a subcommand that matches none of the branches below, returns
        // false.
        if (command.getName().equals("hats")) {

            // A bare /hats from the console is not an error. It gets a console message and still
            // returns true, so no usage text is shown.
            if (args.length == 0) {
                // Open the inventory
                if (sender instanceof Player) {
                    menu.open((Player) sender);
                } else {
                    log.console("That command can only be used in-game");
                }

                return true;
            } else {
                // First we check for reload command
                if (args[0].equals("reload")) {
                    // The permission check comes first, so a denied sender never causes a reload.
                    // noPerm has a Player overload and a console overload.
                    if (!sender.hasPermission("hats.admin.reload")) {
                        if (sender instanceof Player) {
                            log.noPerm((Player) sender);
                        } else {
                            log.noPerm();
                        }

                        return true;
                    }

                    // The plugin config holds the messages and menu.config holds the hats, so both
                    // are reloaded. The reply below reads reload-message after the reload, which
                    // means edited text is used at once.
                    Hats.getInstance().reloadConfig();
                    menu.config.reload();

                    if (sender instanceof Player) {
                        log.player((Player) sender, Hats.getInstance().getConfig().getString("reload-message"));
                    } else {
                        log.console(Hats.getInstance().getConfig().getString("reload-message"));
                    }
                    return true;
                }

                // Then we check for create command
                if (args[0].equals("create")) {
                    if (!sender.hasPermission("hats.admin.create")) {
                        if (sender instanceof Player) {
                            log.noPerm((Player) sender);
                        } else {
                            log.noPerm();
                        }
                        return true;
                    }
                        // There must be at least four arguments: "create", the ID, at least one
                        // display-name word, and the URL. Anything shorter gets the usage lines.
                        if (args.length < 4) {
                            if (sender instanceof Player) {
                                log.player((Player) sender, "Please provide all parameters");
                                log.player((Player) sender, "/hats create <hatID> <hatDisplayName> <hatUrl>");
                            } else {
                                log.console("Please provide all parameters");
                                log.console("/hats create <hatID> <hatDisplayName> <hatUrl>");
                            }
                            return true;
                        }
                        String hatId = args[1];
                        // The URL is always the last argument, so a display name can span any
                        // number of words between the ID and the URL.
                        String hatUrl = args[args.length - 1];

                        // Arrays.asList returns a fixed-size list, so it is copied into an
                        // ArrayList to allow removals. Removal runs from the highest index down so
                        // the earlier indexes do not shift. For example, args [create, crown,
                        // Gold, Crown, x] has length 5: removing index 4, then 1, then 0 leaves
                        // [Gold, Crown], which joins to "Gold Crown".
                        List<String> hatDisplayNameStrings = new ArrayList<String>(Arrays.asList(args));
                        hatDisplayNameStrings.remove(args.length - 1);
                        hatDisplayNameStrings.remove(1);
                        hatDisplayNameStrings.remove(0);
                        String hatDisplayName = String.join(" ", hatDisplayNameStrings);

                        // Rejects an empty ID with a reply and stops before anything is written.
                        // The URL and display name below get the same treatment.
                        if (hatId.equals("") || hatId == null) {
                            if (sender instanceof Player) {
                                log.player((Player) sender, "Please enter an ID for this hat");
                            } else {
                                log.console("Please enter an ID for this hat");
                            }
                            return true;
                        }

                        if (hatUrl.equals("") || hatUrl == null) {
                            if (sender instanceof Player) {
                                log.player((Player) sender, "Please enter a valid URL for this hat");
                            } else {
                                log.console("Please enter a valid URL for this hat");
                            }
                            return true;
                        }

                        if (hatDisplayName.equals("") || hatDisplayName == null) {
                            if (sender instanceof Player) {
                                log.player((Player) sender, "Please enter a display name for this hat");
                            } else {
                                log.console("Please enter a display name for this hat");
                            }
                            return true;
                        }

                        // An existing hats.<id> entry is never overwritten. To replace a hat, it
                        // has to be deleted first.
                        if (menu.config.get().contains("hats." + hatId)) {
                            if (sender instanceof Player) {
                                log.player((Player) sender, "&b&o" + hatId + "&c already exists!");
                            } else {
                                log.console("&b&o" + hatId + "&c already exists!");
                            }
                            return true;
                        }

                        // Both keys are set before the single save call, so the file gets the
                        // display name and URL together.
                        menu.config.get().set("hats." + hatId + ".displayname", hatDisplayName);
                        menu.config.get().set("hats." + hatId + ".url", hatUrl);
                        menu.config.save();

                        if (sender instanceof Player) {
                            log.player((Player) sender, "&b&o" + hatId + "&a has been created!");
                        } else {
                            log.console("&b&o" + hatId + "&a has been created");
                        }
                        return true;
                }

                // Then we check for delete command
                if (args[0].equals("delete")) {
                    if (!sender.hasPermission("hats.admin.delete")) {
                        if (sender instanceof Player) {
                            log.noPerm((Player) sender);
                        } else {
                            log.noPerm();
                        }
                        return true;
                    }

                        // Exactly two arguments are required, "delete" and the ID. Extra words are
                        // rejected instead of being joined into the ID.
                        if (args.length != 2) {
                            if (sender instanceof Player) {
                                log.player((Player) sender, "Please provide all parameters");
                                log.player((Player) sender, "/hats delete <hatID>");
                            } else {
                                log.console("Please provide all parameters");
                                log.console("/hats delete <hatID>");
                            }

                            return true;
                        }

                        String hatId = args[1];

                        // Setting the path to null removes the whole hats.<id> section, including
                        // both keys. There is no existence check, so an unknown ID still gets the
                        // "has been deleted" reply.
                        menu.config.get().set("hats." + hatId, null);
                        menu.config.save();

                        if (sender instanceof Player) {
                            log.player((Player) sender, "&b&o" + hatId + "&a has been deleted!");
                        } else {
                            log.console("&b&o" + hatId + "&a has been deleted!");
                        }
                        return true;
                }

                // Then we check for help command
                if (args[0].equals("help")) {

                    // The basic /hats line is always shown. Each admin line is shown only if the
                    // sender holds that subcommand's permission, and the player and console
                    // branches show the same lines.
                    if (sender instanceof Player) {
                        log.player((Player)sender, ChatColor.translateAlternateColorCodes('&', "&e&m--------------------&f Help &e&m--------------------"));
                        log.player((Player)sender, ChatColor.translateAlternateColorCodes('&', "&b/hats&f: Opens the Hat selection menu"));
                        if (sender.hasPermission("hats.admin.create")) {
                            log.player((Player)sender, ChatColor.translateAlternateColorCodes('&', "&b/hats create &a<hatId> <hatDisplayName> <hatUrl>&f: Adds a new hat to the server with the display name and URL provided"));
                        }
                        if (sender.hasPermission("hats.admin.delete")) {
                            log.player((Player)sender, ChatColor.translateAlternateColorCodes('&', "&b/hats delete &a<hatId>&f: Removes a hat with the provided ID from the server"));
                        }
                        if (sender.hasPermission("hats.admin.reload")) {
                            log.player((Player)sender, ChatColor.translateAlternateColorCodes('&', "&b/hats reload&f: Reload the hat models config"));
                        }
                    } else {
                        log.console(ChatColor.translateAlternateColorCodes('&',"&e&m--------------------&f Help &e&m--------------------"));
                        log.console(ChatColor.translateAlternateColorCodes('&', "&b/hats&f: Opens the Hat selection menu"));
                        if (sender.hasPermission("hats.admin.create")) {
                            log.console(ChatColor.translateAlternateColorCodes('&', "&b/hats create &a<hatId> <hatDisplayName> <hatUrl>&f: Adds a new hat to the server with the display name and URL provided"));
                        }
                        if (sender.hasPermission("hats.admin.delete")) {
                            log.console(ChatColor.translateAlternateColorCodes('&', "&b/hats delete &a<hatId>&f: Removes a hat with the provided ID from the server"));
                        }
                        if (sender.hasPermission("hats.admin.reload")) {
                            log.console(ChatColor.translateAlternateColorCodes('&', "&b/hats reload&f: Reload the hat models config"));
                        }
                    }

                    // Help always returns true, so Bukkit does not add the command's usage text
                    // after it.
                    return true;
                }

                // If none of the other commands are encountered
                return false;
            }

        }

        // If the command is not /hats
        return false;
    }
}
