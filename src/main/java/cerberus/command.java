/*
 * Handles the plug-in's command. onCommand checks the arguments and sender with getRefusal, then
 * either starts the matching sanction thread or sends the refusal text. Both static helpers are
 * shared with CommandPreprocess, which passes imported true so that a sanction the server already
 * applied is only reported.
 */
package cerberus;

import cerberus.api.player.Ban;
import cerberus.api.player.Jail;
import cerberus.api.player.Mute;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class command implements CommandExecutor
{
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        String refusal = getRefusal(sender, args);
        if (refusal == null)
        {
            getSanction(sender, args, false).start();
        }
        else
        {
            // Every refusal text is formatted with the plug-in version as {0} and the typed label
            // as {1}.
            sender.sendMessage(Cerberus.SendMessage() + Cerberus.getLanguage().getMessage(refusal, Cerberus.getVersion(), label));
        }
        return true;
    }

    /**
     * The lang key that refuses "ban|mute|jail <player>" to this sender, or null.
     */
    static String getRefusal(CommandSender sender, String[] args)
    {
        // Words after the player name are allowed, and case matters, so "Ban" is refused.
        if (args.length < 2 || !args[0].matches("ban|mute|jail"))
        {
            return "COMMAND.USAGE";
        }
        // Console senders skip the check, and a player is refused outright when no Vault
        // permission provider is present.
        if (sender instanceof Player && (Cerberus.getVaultPerm() == null || !Cerberus.HasPermission((Player) sender, "cerberus." + args[0])))
        {
            return "COMMAND.NOPERMISSION";
        }
        if (!args[0].equals("ban") && !Cerberus.getUseEssentials())
        {
            return "ESSENTIAL.NOTLINKED";
        }
        return null;
    }

    static Ban getSanction(CommandSender sender, String[] args, boolean imported)
    {
        // The choice follows args[0]; anything other than mute or jail becomes a Ban, which
        // getRefusal has already limited to "ban".
        return args[0].equals("mute") ? new Mute(sender, args, imported)
                : args[0].equals("jail") ? new Jail(sender, args, imported) : new Ban(sender, args, imported);
    }
}
