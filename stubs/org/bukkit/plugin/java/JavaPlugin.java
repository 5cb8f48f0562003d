// Stand-in for Bukkit's JavaPlugin: setEnabled runs onEnable and onDisable as Bukkit does.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin
{
    private boolean enabled;

    public Server getServer() { return Bukkit.getServer(); }
    public PluginCommand getCommand(String name) { return getServer().getPluginCommand(name); }
    /**
     * The folder is named after the class's simple name, whereas Bukkit uses the plugin.yml name.
     */
    public File getDataFolder() { return new File("plugins", getClass().getSimpleName()); }
    public boolean isEnabled() { return enabled; }
    public void onEnable() {}
    public void onDisable() {}

    public void setEnabled(boolean enabled)
    {
        if (this.enabled != enabled)
        {
            this.enabled = enabled;
            if (enabled) onEnable(); else onDisable();
        }
    }
}
