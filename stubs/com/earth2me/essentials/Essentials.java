// Stand-in for the Essentials plug-in: its users by name.
package com.earth2me.essentials;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin
{
    /**
     * Held only in memory; Essentials also saves users.
     */
    private final Map<String, User> users = new ConcurrentHashMap<>();

    public User getUser(String name) { return users.get(name); }
    public User getUser(Player player) { return users.computeIfAbsent(player.getName(), n -> new User()); }
}
