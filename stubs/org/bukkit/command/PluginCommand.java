// Stand-in for Bukkit's PluginCommand: runs its executor while its plug-in is enabled.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command
{
    private final Plugin plugin;
    private CommandExecutor executor;

    public PluginCommand(Plugin plugin) { this.plugin = plugin; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public boolean execute(CommandSender sender, String label, String[] args)
    {
        return plugin.isEnabled() && executor.onCommand(sender, this, label, args);
    }
}
