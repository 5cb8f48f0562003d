package cerberus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

// Reports /ban, /mute and /jail typed by a player: the server's own command applies them.
public class CommandPreprocess implements Listener
{
    @EventHandler
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event)
    {
        Player player = event.getPlayer();
        String[] args = event.getMessage().substring(1).split(" ");
        if (!Cerberus.isIgnoredCommand(player.getUniqueId()) && command.getRefusal(player, args) == null)
        {
            command.getSanction(player, args, true).start();
        }
    }
}
