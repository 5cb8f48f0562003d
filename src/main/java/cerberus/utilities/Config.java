/*
 * Keeps the plug-in's settings in config.properties inside its data folder. The constructor loads
 * the file once and getToken reads from memory. setToken changes the token and rewrites the whole
 * file, logging any write failure as an error.
 */
package cerberus.utilities;

import cerberus.Cerberus;

import java.io.*;
import java.util.Properties;

public class Config
{
    private final File file = new File(Cerberus.getPlugin().getDataFolder(), "config.properties");
    private final Properties properties = new Properties();

    public Config()
    {
        try (InputStream in = new FileInputStream(file))
        {
            properties.load(in);
        }
        catch (IOException e)
        {
            // No settings file before the first registration.
        }
    }

    public String getToken()
    {
        return properties.getProperty("token");
    }

    public void setToken(String token)
    {
        properties.setProperty("token", token);
        // Creates the data folder when the token is first saved.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file))
        {
            properties.store(out, "Cerberus config " + Cerberus.getConfigVersion());
        }
        catch (IOException e)
        {
            Cerberus.getlog().write(e.toString(), true);
        }
    }
}
