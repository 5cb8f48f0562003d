/*
 * Jail sanction: it follows Ban's report flow under method OnPlayerJail and, when applied locally,
 * jails the user through Essentials.
 */
package cerberus.api.player;

import cerberus.Cerberus;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Jail extends Ban
{
    public Jail(CommandSender sender, String[] args, boolean imported)
    {
        super(sender, args, imported);
        Method = "OnPlayerJail";
    }

    @Override
    protected void apply(OfflinePlayer player)
    {
        Cerberus.getEssentials().getUser(player.getName()).setJailed(true);
    }
}
