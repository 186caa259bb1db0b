// Stand-in for the Minecraft server's API, which no registry here serves (see README.md).
package org.bukkit.command;

// A command declared in plugin.yml; Bukkit's PluginCommand is folded in.
public class Command {
    private final String name;
    private final String usage;
    private CommandExecutor executor;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getName() {
        return name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    // An executor that returns false gets the usage from plugin.yml sent to the sender.
    public void execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args)) {
            for (String line : usage.replace("<command>", label).split("\n")) {
                sender.sendMessage(line);
            }
        }
    }
}
