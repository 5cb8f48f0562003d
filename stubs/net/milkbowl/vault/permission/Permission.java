// Stand-in for Vault's Permission provider: an operator has every node.
package net.milkbowl.vault.permission;

import org.bukkit.OfflinePlayer;

public class Permission
{
    public boolean playerHas(String world, OfflinePlayer player, String permission) { return player.isOp(); }
}
