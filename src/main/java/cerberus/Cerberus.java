/*
 * Bootstraps the plugin on a Bukkit server and then acts as a static registry for the shared
 * services. onEnable runs in a fixed order: it requires online mode, probes the remote service
 * host with a socket, and builds the configuration, log, language, API and command objects. It
 * then either verifies an existing token or registers the server and imports existing bans, mutes
 * and jails. Any failure disables the plugin, which leads to onDisable; on success the Vault
 * permission provider is looked up. Other classes reach the shared objects through static getters,
 * which return null until onEnable has assigned them, and share one list of UUIDs whose commands
 * are ignored.
 */
package cerberus;

import cerberus.api.Api;
import cerberus.api.EssentialsApi;
import cerberus.api.player.Ban;
import cerberus.api.player.Jail;
import cerberus.api.player.Mute;
import cerberus.utilities.Amnesty;
import cerberus.utilities.Config;
import cerberus.utilities.Log;
import cerberus.utilities.lang;

import com.earth2me.essentials.Essentials;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.event.Listener;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Cerberus extends JavaPlugin implements Listener
{
    private static Server server = null;
    private static lang language;
    private EventPreprocess EventListener;
    private CommandPreprocess CommandPreprocess;
    private static Api Api;
    private static Log log;
    private static Cerberus Plugin;
    private static Config Config;
    private static Amnesty Amnesty;
    private static command Command;
    private final static String version = "0.1.4";
    private final static String configversion = "0.3";
    private final static String languageVersion = "0.2";
    private static Essentials Essentials;
    public static Permission permission = null;
    private static EssentialsApi EssentialsApi;
    private static boolean UseEssentials = false;
    /**
     * UUIDs of players whose commands are to be ignored; this shared static state is used through
     * the helper methods below, and getIgnoredCommand hands out the list itself.
     */
    private final static List<UUID> ignoreCommand = new ArrayList<>();
    /**
     * Registration outcome; it starts true and is set false by any failing branch, and it decides
     * whether the plugin stays enabled.
     */
    private boolean NOERROR = true;

    /**
     * Api is only created when the service host was reachable, so after an early disable it is
     * still null and the check avoids calling interrupt on it.
     */
    public void onDisable()
    {
        if (Api != null) {
            Api.interrupt();
        }
    }

    @Override
    public void onEnable() {

        // Offline-mode servers are refused outright; nothing else is initialised and the plugin
        // disables itself.
        if(getServer().getOnlineMode())
        {
            getServer().getPluginManager().registerEvents(this, this);

            // Check that the Cerberus service host is reachable before going on
            Socket socket = null;
            boolean reachable;
            try {
                System.out.print("[Cerberus] Trying to Synchronize with Cerberus...");
                socket = new Socket(cerberus.api.Api.getHost(), cerberus.api.Api.getPort());
                reachable = true;
            } catch (Exception e) {
                reachable = false;
            } finally {
                // The probe socket is only used to test the connection, so it is closed straight
                // away; errors while closing are ignored.
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (Exception e) {}
                }
            }
            if(reachable)
            {
                // Static fields are assigned in this order before the rest of startup runs. Each
                // static getter returns null until its line has run, so a constructor here that
                // reads a field set later would see null.
                Plugin = this;
                Config = new Config();
                log = new Log();
                language = new lang();
                server = getServer();
                Api = new Api();
                Amnesty = new Amnesty();
                Command = new command();
                EventListener = new EventPreprocess();
                CommandPreprocess = new CommandPreprocess();

                // The same executor handles all three command names.
                getCommand("cerberus").setExecutor(Command);
                getCommand("cerb").setExecutor(Command);
                getCommand("cr").setExecutor(Command);
                getServer().getPluginManager().registerEvents(EventListener,this);
                getServer().getPluginManager().registerEvents(CommandPreprocess, this);

                // Essentials support is optional: UseEssentials becomes true only when the plugin
                // is enabled and the plugin manager returns it, and only then is EssentialsApi
                // created.
                if (Bukkit.getServer().getPluginManager().isPluginEnabled("Essentials"))
                {
                    Essentials = (Essentials) Bukkit.getServer().getPluginManager().getPlugin("Essentials");

                    if (Essentials != null)
                    {
                        UseEssentials = true;
                        log.write(language.getMessage("ESSENTIAL.LINKED"));
                        EssentialsApi = new EssentialsApi();
                    }
                }

                // A stored, non-empty token means the server was registered before, so it is only
                // verified; otherwise the server is registered as new.
                if(getConfiguration().getToken() != null && !getConfiguration().getToken().isEmpty())
                {
                    Map<String, ?> Result = Api.getMethod("IsServerRegister",
                                "&token=" + getConfiguration().getToken(),
                                "&ip=" + server.getIp().replace(".", "-"),
                                "&port=" + server.getPort(),
                                "&serveurname=" + server.getServerName().replace(" ","-"),
                                "&sid=" + server.getServerId().replace(" ","-"));

                    if(Result != null)
                    {
                        String Statut = (String) Result.get("status");

                        if(Statut.equalsIgnoreCase("success"))
                        {
                            NOERROR = true;
                        }
                        else
                        {
                            // When the response lacks either error field, a generic code of -1 is
                            // logged instead.
                            if(Result.get("errorCode") != null && Result.get("errorMessage") != null)
                            {
                                log.write(language.getMessage("ERROR",
                                        Result.get("errorCode").toString(),
                                        Result.get("errorMessage").toString())
                                );
                            }
                            else
                            {
                                log.write(language.getMessage("ERROR",
                                        "-1",
                                        "Cannot ger ErrorCode."));
                            }
                            NOERROR = false;
                        }
                    }
                    else
                    {
                        // A null result means no usable answer came back, so verification counts
                        // as failed.
                        NOERROR = false;
                    }
                }
                else
                {
                    Map<String, ?> Result = Api.getMethod("OnNewServerRegister",
                                "&ip=" + server.getIp().replace(".", "-"),
                                "&port=" + server.getPort(),
                                "&serveurname=" + server.getServerName().replace(" ","-"),
                                "&sid=" + server.getServerId().replace(" ","-")
                    );

                    if(Result != null)
                    {
                        String Statut = (String) Result.get("status");

                        if(Statut.equalsIgnoreCase("success"))
                        {
                            // On success the response map carries the new token. It is stored in
                            // the configuration so later enables take the verify branch.
                            Map<String,String> response = (Map<String,String>) Result.get("response");
                            String Token = response.get("Token");

                            getConfiguration().setToken(Token);

                            log.write(language.getMessage("EVENT.REGISTERSERVER.SUCCEFUL"));
                            log.write(language.getMessage("EVENT.BANNEDLIST.GETTINGINFORMATION"));

                            int ban = 0;
                            int mute = 0;
                            int jail = 0;
                            // Existing punishments are pushed to the service once, at first
                            // registration. Each banned offline player starts a Ban, and when
                            // Essentials is linked each muted or jailed user starts a Mute or
                            // Jail, all with a null sender.
                            for (OfflinePlayer player : server.getOfflinePlayers())
                            {
                                if (player.isBanned())
                                {
                                    new Ban(null, new String[]{"ban", player.getName()},true).start();
                                    // Counters go up as soon as each action is started, so the
                                    // totals logged below count actions started, not confirmed.
                                    // For example, two banned players, one of them also muted, log
                                    // ban 2, mute 1, jail 0.
                                    ban++;
                                }

                                if (UseEssentials && getEssentials().getUser(player.getName()) != null)
                                {
                                    if (getEssentials().getUser(player.getName()).isMuted())
                                    {
                                        new Mute(null, new String[]{"mute", player.getName()},true).start();
                                        mute++;
                                    }
                                    if (getEssentials().getUser(player.getName()).isJailed())
                                    {
                                        new Jail(null, new String[]{"jail", player.getName()},true).start();
                                        jail++;
                                    }
                                }
                            }
                            log.write(language.getMessage("EVENT.BANNEDLIST.DONE", ban + ""));
                            log.write(language.getMessage("EVENT.MUTEDLIST.DONE", mute + ""));
                            log.write(language.getMessage("EVENT.JAILEDLIST.DONE", jail + ""));
                        }
                        else
                        {
                            // Here missing error fields are logged as the text null, through
                            // string concatenation.
                            log.write(language.getMessage("ERROR", "" + Result.get("errorCode"), "" + Result.get("errorMessage")));
                            NOERROR = false;
                        }
                    }
                    else
                    {
                        log.write(language.getMessage("EVENT.REGISTERSERVER.ERROR"));
                        NOERROR = false;
                    }
                }

                // Only a fully successful path keeps the plugin enabled and looks up Vault
                // permissions; the result of setupPermissions is not checked here.
                if(NOERROR)
                {
                    System.out.print("\n\n                            /\\_/\\____,\n                  ,___/\\_/\\ \\  ~     /\n                  \\     ~  \\ )   XXX\n                    XXX     /    /\\_/\\___,\n                       \\o-o/-o-o/   ~    /\n                        ) /     \\    XXX\n                       _|    / \\ \\_/\n                    ,-/   _  \\_/   \\\n                   / (   /____,__|  )\n                  (  |_ (    )  \\) _|\n                 _/ _)   \\   \\__/   (_\n         r'fox  (,-(,(,(,/      \\,),),)\n\n");
                    log.write("[Cerberus] Synchronized with Cerberus.");
                    setupPermissions();
                }
                else
                {
                    log.write("[Cerberus] Cannot be Synchronized with Cerberus. Cerberus Disable itself.", true);
                    // setEnabled(false) makes the server disable the plugin, which runs onDisable.
                    setEnabled(false);
                }
            }
            else
            {
                System.out.print("[Cerberus] Cannot be Synchronized with Cerberus. Cerberus Disable itself.");
                setEnabled(false);
            }
        }
        else
        {
            System.out.print("[Cerberus] Your server isn't in Online Mode. Sorry but this plugin can support only Online Mode version. Cerberus Disable itself.");
            setEnabled(false);
        }
    }

    /**
     * Looks up the registered Vault Permission provider. permission stays null when none is
     * registered, and the return value tells whether one was found.
     */
    private boolean setupPermissions()
    {
        RegisteredServiceProvider<Permission> permissionProvider = server.getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
        if (permissionProvider != null) {
            permission = permissionProvider.getProvider();
        }
        return (permission != null);
    }

    /**
     * Chat prefix: the tag in dark purple, then a switch to dark gray so any text appended after
     * it shows gray.
     */
    public static String SendMessage() {
        return ChatColor.DARK_PURPLE + "[Cerberus]" + ChatColor.DARK_GRAY;
    }

    public static Api getApi() {
        return Api;
    }

    public static lang getLanguage() {
        return language;
    }

    public static Config getConfiguration() {
        return Config;
    }

    public static Log getlog()
    {
        return log;
    }

    public static Cerberus getPlugin() {
        return Plugin;
    }

    public static Amnesty getAmnesty() {
        return Amnesty;
    }

    public static String getVersion() {
        return version;
    }

    public static String getLanguageVersion() {
        return languageVersion;
    }

    public static String getConfigVersion() {
        return configversion;
    }

    public static Essentials getEssentials() {
        return Essentials;
    }

    public static boolean getUseEssentials() {
        return UseEssentials;
    }

    public static EssentialsApi getEssentialsApi() {
        return EssentialsApi;
    }

    public static Permission getVaultPerm() {
        return permission;
    }

    public static Server getthisServer()
    {
        return server;
    }

    public static List<UUID> getIgnoredCommand(){
        return ignoreCommand;
    }

    public static boolean isIgnoredCommand(UUID uuid){
        return ignoreCommand.contains(uuid);
    }

    /**
     * Remove and add check membership first. add skips UUIDs already present, so these two methods
     * never put a second entry for the same UUID in the list.
     */
    public static void removeIgnoredCommand(UUID uuid)
    {
        if(ignoreCommand.contains(uuid))
        {
            ignoreCommand.remove(uuid);
        }
    }

    public static void addIgnoredCommand(UUID uuid)
    {
        if(!ignoreCommand.contains(uuid))
        {
            ignoreCommand.add(uuid);
        }
    }

    /**
     * Asks Vault for the permission once per loaded world and returns true on the first world that
     * grants it, so a permission given in any single world counts. With worlds world and
     * world_nether and the node granted only in world_nether, the second check returns true. It
     * relies on permission having been set by setupPermissions.
     */
    public static boolean HasPermission(OfflinePlayer player, String Perm)
    {
        for(World world : getthisServer().getWorlds())
        {
            if(permission.playerHas(world.getName(), player, Perm))
            {
                return true;
            }
        }
        return false;
    }
}
