// Stand-in for Bukkit's Player: what is sent to it is printed on the console.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player extends OfflinePlayer implements CommandSender
{
    public Player(String name) { super(name); }

    public void sendMessage(String message) { System.out.println("[to " + getName() + "] " + message); }
}
