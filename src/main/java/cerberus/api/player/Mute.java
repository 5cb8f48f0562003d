/*
 * Mute sanction: it follows Ban's report flow under method OnPlayerMute and, when applied locally,
 * mutes the user through Essentials.
 */
package cerberus.api.player;

import cerberus.Cerberus;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Mute extends Ban
{
    public Mute(CommandSender sender, String[] args, boolean imported)
    {
        super(sender, args, imported);
        Method = "OnPlayerMute";
    }

    @Override
    protected void apply(OfflinePlayer player)
    {
        Cerberus.getEssentials().getUser(player.getName()).setMuted(true);
    }
}
