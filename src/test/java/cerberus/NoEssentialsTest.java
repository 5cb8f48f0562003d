package cerberus;

import static org.junit.Assert.*;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

/** Its own JVM (surefire reuseForks false), since Cerberus keeps UseEssentials once set. */
public class NoEssentialsTest extends ServerTest
{
    @Test
    public void muteNeedsEssentials() throws Exception
    {
        ((JavaPlugin) server.getPluginManager().getPlugin("Essentials")).setEnabled(false);
        server.load();
        server.dispatch("cr mute Alex");
        assertTrue(out.toString().contains("Essentials is not linked"));
    }
}
