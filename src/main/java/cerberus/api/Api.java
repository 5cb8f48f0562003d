/*
 * Calls the Cerberus web service with an HTTP GET and returns its JSON object reply. Host and port
 * come from system properties, with defaults.
 */
package cerberus.api;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class Api extends Thread
{
    public static String getHost()
    {
        return System.getProperty("cerberus.host", "203.0.113.16");
    }

    public static int getPort()
    {
        return Integer.getInteger("cerberus.port", 80);
    }

    /**
     * Each param reads "&key=value". Null when the service sends no JSON object.
     */
    public Map<String, ?> getMethod(String method, String... params)
    {
        String url = "http://" + getHost() + ":" + getPort() + "/api?method=" + method + String.join("", params);
        try (Reader reader = new InputStreamReader(new URL(url).openStream(), "UTF-8"))
        {
            Object answer = new JSONParser().parse(reader);
            return answer instanceof JSONObject ? (JSONObject) answer : null;
        }
        catch (Exception e)
        {
            // Network, HTTP and parse failures all return null, as a reply that is not a JSON
            // object does.
            return null;
        }
    }
}
