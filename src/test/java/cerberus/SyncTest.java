/*
 * Checks start-up synchronisation with the service. Sanctions made while in offline mode are
 * reported after a reload in online mode, and the second reload neither registers again nor
 * reports them again. An unknown token, an unreachable service or offline mode each leave the
 * plug-in disabled.
 */
package cerberus;

import static org.junit.Assert.*;

import org.junit.Test;

public class SyncTest extends ServerTest
{
    @Test
    public void registersImportsOnceThenVerifies() throws Exception
    {
        System.setProperty("online-mode", "false");
        server.load();
        server.dispatch("ban Steve");
        server.dispatch("mute Alex");
        server.dispatch("jail Alex");
        System.clearProperty("online-mode");
        server.dispatch("reload");
        assertTrue(reported("OnPlayerBan", "Steve") && reported("OnPlayerMute", "Alex") && reported("OnPlayerJail", "Alex"));
        server.dispatch("reload");
        // Waits so that any second round of reports would arrive before the counts are checked.
        Thread.sleep(300);
        assertTrue(enabled());
        assertTrue(service.tokens.contains(Cerberus.getConfiguration().getToken()));
        assertEquals(1, service.tokens.size());
        assertEquals(3, service.sanctions.size());
    }

    @Test
    public void failuresDisableCerberus() throws Exception
    {
        server.load();
        service.http.stop(0);
        // The new service knows no token saved before, so the next reload gets error 1.
        startService();
        assertTrue(reloadDisabled().contains("Cerberus error 1: Unknown token"));
        // With no service listening, the reload cannot synchronise at all.
        service.http.stop(0);
        assertTrue(reloadDisabled().endsWith("Cannot be Synchronized with Cerberus. Cerberus Disable itself."));
        System.setProperty("online-mode", "false");
        assertTrue(reloadDisabled().contains("isn't in Online Mode"));
    }

    private String reloadDisabled() throws Exception
    {
        out.reset();
        server.dispatch("reload");
        assertFalse(enabled());
        return out.toString();
    }
}
