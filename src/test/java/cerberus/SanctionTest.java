/*
 * Checks the sanction paths against the local service. Console cr commands apply and report each
 * sanction, and a ban typed by an operator with the server's own /ban is reported. Refused or
 * ignored commands send nothing.
 */
package cerberus;

import static org.junit.Assert.*;

import com.earth2me.essentials.Essentials;
import com.earth2me.essentials.User;
import org.junit.*;

public class SanctionTest extends ServerTest
{
    @Before
    public void load() throws Exception
    {
        server.load();
    }

    @Test
    public void consoleCommandAppliesAndReports() throws Exception
    {
        // Creates Alex's Essentials user first, because getUser by name here finds only users made
        // by getUser(Player).
        User alex = ((Essentials) server.getPluginManager().getPlugin("Essentials")).getUser(server.getOfflinePlayer("Alex"));
        server.dispatch("cr ban Steve");
        server.dispatch("cr mute Alex");
        server.dispatch("cr jail Alex");
        assertTrue(reported("OnPlayerBan", "Steve") && reported("OnPlayerMute", "Alex") && reported("OnPlayerJail", "Alex"));
        assertTrue(server.getOfflinePlayer("Steve").isBanned() && alex.isMuted() && alex.isJailed());
    }

    @Test
    public void typedServerCommandIsReported() throws Exception
    {
        server.dispatch("op Op");
        server.dispatch("Op: /ban Bob");
        assertTrue(reported("OnPlayerBan", "Bob"));
    }

    @Test
    public void refusals() throws Exception
    {
        server.dispatch("cr");
        server.dispatch("cr ban");
        server.dispatch("Steve: /cr ban Bob");
        server.dispatch("op Ignored");
        Cerberus.addIgnoredCommand(server.getOfflinePlayer("Ignored").getUniqueId());
        server.dispatch("Ignored: /ban Carl");
        server.dispatch("op Steve");
        server.dispatch("Steve: /cr ban Dan");
        assertTrue(reported("OnPlayerBan", "Dan"));
        assertFalse(server.getOfflinePlayer("Bob").isBanned());
        // Only Dan's ban reaches the service: Bob's was refused because Steve was not yet an
        // operator, and Ignored's typed /ban is skipped.
        assertEquals(1, service.sanctions.size());
        // Splitting around two usage lines, each followed by more output, gives three pieces, so
        // exactly "cr" and "cr ban" printed the usage.
        assertEquals(3, out.toString().split("Cerberus 0.1.4: /cr ban\\|mute\\|jail <player>").length);
        assertTrue(out.toString().contains("[to Steve] " + Cerberus.SendMessage() + "You may not do that."));
    }
}
