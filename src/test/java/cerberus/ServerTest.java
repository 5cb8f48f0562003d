/*
 * Base for the plug-in tests. Before each test it deletes the saved token, starts a new local
 * service on a free port, points the plug-in at that service, captures standard output and builds
 * a new server. After each test it stops the service.
 */
package cerberus;

import java.io.*;
import org.bukkit.Server;
import org.junit.*;
import service.CerberusService;

public abstract class ServerTest
{
    protected final ByteArrayOutputStream out = new ByteArrayOutputStream();
    protected CerberusService service;
    protected Server server;

    @Before
    public void start() throws Exception
    {
        // Removes the token so that none from an earlier test is reused.
        new File("plugins/Cerberus/config.properties").delete();
        System.clearProperty("online-mode");
        System.setProperty("cerberus.host", "127.0.0.1");
        startService();
        System.setOut(new PrintStream(out, true));
        server = new Server();
    }

    @After
    public void stop()
    {
        service.http.stop(0);
    }

    protected void startService() throws IOException
    {
        service = new CerberusService(0);
        System.setProperty("cerberus.port", "" + service.http.getAddress().getPort());
    }

    protected boolean reported(String method, String name) throws InterruptedException
    {
        // Polls up to 50 times, 100 ms apart (about five seconds), because sanctions are reported
        // from their own threads.
        for (int i = 0; i < 50; i++, Thread.sleep(100))
        {
            if (String.join("\n", service.sanctions).contains(method + " " + name + " "))
            {
                return true;
            }
        }
        return false;
    }

    protected boolean enabled()
    {
        return server.getPluginManager().isPluginEnabled("Cerberus");
    }
}
