/*
 * Runs one sanction on its own thread. It finds the player named by args[1] and applies the
 * sanction locally unless imported. It then reports the sanction with the configured token, UUID
 * and name, logs the outcome, and sends it to the sender when there is one. Mute and Jail change
 * only the method name and the local action.
 */
package cerberus.api.player;

import cerberus.Cerberus;
import cerberus.utilities.lang;

import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

/**
 * Reports args[0] on the player args[1], after applying it here unless imported (it stands here).
 */
public class Ban extends Thread
{
    /**
     * The API method that is reported; the Mute and Jail constructors overwrite it before start().
     */
    protected String Method = "OnPlayerBan";
    private final CommandSender sender;
    private final String[] args;
    private final boolean imported;

    public Ban(CommandSender sender, String[] args, boolean imported)
    {
        this.sender = sender;
        this.args = args;
        this.imported = imported;
    }

    protected void apply(OfflinePlayer player)
    {
        player.setBanned(true);
    }

    @Override
    public void run()
    {
        OfflinePlayer player = Cerberus.getthisServer().getOfflinePlayer(args[1]);
        if (!imported)
        {
            apply(player);
        }
        Map<String, ?> Result = Cerberus.getApi().getMethod(Method,
                "&token=" + Cerberus.getConfiguration().getToken(),
                "&uuid=" + player.getUniqueId(),
                "&name=" + player.getName());
        lang language = Cerberus.getLanguage();
        String message;
        // A null reply (no connection, or no JSON object) logs the sanction error text with the
        // sanction word and player name.
        if (Result == null)
        {
            message = language.getMessage("EVENT.SANCTION.ERROR", args[0], player.getName());
        }
        else if ("success".equals(Result.get("status")))
        {
            message = language.getMessage("EVENT.SANCTION.SENT", args[0], player.getName());
        }
        else
        {
            // Any reply whose status is not "success" shows the service's error code and message.
            message = language.getMessage("ERROR", "" + Result.get("errorCode"), "" + Result.get("errorMessage"));
        }
        Cerberus.getlog().write(message);
        if (sender != null)
        {
            sender.sendMessage(Cerberus.SendMessage() + message);
        }
    }
}
