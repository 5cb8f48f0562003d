// Stand-in for Bukkit's OfflinePlayer: a player the server knows by name.
package org.bukkit;

import java.util.UUID;

public class OfflinePlayer
{
    private final String name;
    private boolean op, banned;

    public OfflinePlayer(String name) { this.name = name; }
    public String getName() { return name; }
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public boolean isOp() { return op; }
    public void setOp(boolean value) { op = value; }
    public boolean isBanned() { return banned; }
    public void setBanned(boolean value) { banned = value; }
}
