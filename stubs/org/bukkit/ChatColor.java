// Stand-in for Bukkit's ChatColor: the colours the plug-in uses.
package org.bukkit;

public enum ChatColor
{
    DARK_PURPLE('5'), DARK_GRAY('8');

    private final char code;

    ChatColor(char code) { this.code = code; }

    public String toString() { return "\u00a7" + code; }
}
