// Stand-in for a Bukkit server: loads plugin.yml's plug-in and runs console lines (see README).
package org.bukkit;

import com.earth2me.essentials.Essentials;
import java.io.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.milkbowl.vault.permission.Permission;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
    private final Map<String, Player> players = new ConcurrentHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager plugins = new PluginManager();
    private final ServicesManager services = new ServicesManager();
    private final Essentials essentials = new Essentials();
    private JavaPlugin plugin;

    public Server()
    {
        Bukkit.setServer(this);
        plugins.addPlugin("Essentials", essentials);
        essentials.setEnabled(true);
        services.register(Permission.class, new Permission());
    }

    /**
     * Online mode comes from the online-mode system property and is true unless it reads "false",
     * whereas Bukkit takes it from the server's settings.
     */
    public boolean getOnlineMode() { return !"false".equals(System.getProperty("online-mode")); }
    public String getIp() { return System.getProperty("server-ip", "127.0.0.1"); }
    public int getPort() { return Integer.getInteger("server-port", 25565); }
    public String getServerName() { return System.getProperty("server-name", "Stand-in server"); }
    public String getServerId() { return System.getProperty("server-id", "stand-in"); }
    public PluginManager getPluginManager() { return plugins; }
    public ServicesManager getServicesManager() { return services; }
    public List<World> getWorlds() { return Collections.singletonList(() -> "world"); }
    /**
     * Any name gives an online Player, made on first use and then kept, whereas Bukkit's
     * getOfflinePlayer returns an OfflinePlayer.
     */
    public Player getOfflinePlayer(String name) { return players.computeIfAbsent(name, Player::new); }
    public OfflinePlayer[] getOfflinePlayers() { return players.values().toArray(new OfflinePlayer[0]); }
    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    public void load() throws Exception
    {
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet())
            commands.put((String) name, new PluginCommand(plugin));
        plugins.addPlugin((String) yml.get("name"), plugin);
        plugin.setEnabled(true);
    }

    public void dispatch(String line) throws Exception
    {
        CommandSender sender = System.out::println;
        int colon = line.indexOf(": /");
        if (colon > 0)
        {
            Player player = getOfflinePlayer(line.substring(0, colon));
            line = line.substring(colon + 3);
            plugins.callEvent(new PlayerCommandPreprocessEvent(player, "/" + line));
            sender = player;
        }
        String[] words = line.trim().split(" +"), args = Arrays.copyOfRange(words, 1, words.length);
        switch (words[0])
        {
            case "op": getOfflinePlayer(args[0]).setOp(true); break;
            case "ban": getOfflinePlayer(args[0]).setBanned(true); break;
            case "mute": essentials.getUser(getOfflinePlayer(args[0])).setMuted(true); break;
            case "jail": essentials.getUser(getOfflinePlayer(args[0])).setJailed(true); break;
            case "reload": plugin.setEnabled(false); load(); break;
            default:
                if (commands.containsKey(words[0])) commands.get(words[0]).execute(sender, words[0], args);
                else sender.sendMessage("Unknown command: " + words[0]);
        }
    }

    public static void main(String[] args) throws Exception
    {
        Server server = new Server();
        server.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) server.dispatch(line);
        server.plugin.setEnabled(false);
    }
}
