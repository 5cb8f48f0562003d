// Stand-in for the Cerberus web service: registers servers under tokens and records their
// sanctions, in memory. Start: CerberusService <port>.
package service;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;

public class CerberusService
{
    public final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** "<method> <name> <uuid> <token>", one a reported sanction. */
    public final List<String> sanctions = new CopyOnWriteArrayList<>();
    public final HttpServer http;

    public CerberusService(int port) throws IOException
    {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api", this::answer);
        http.start();
    }

    private void answer(HttpExchange exchange) throws IOException
    {
        System.out.println("[Cerberus service] " + exchange.getRequestURI());
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getQuery().split("&"))
            query.put(pair.split("=", 2)[0], pair.substring(pair.indexOf('=') + 1));
        String method = "" + query.get("method"), token = query.get("token"), answer = "\"status\":\"success\"";
        if (method.equals("OnNewServerRegister"))
        {
            tokens.add(token = UUID.randomUUID().toString());
            answer += ",\"response\":{\"Token\":\"" + token + "\"}";
        }
        else if (!method.matches("IsServerRegister|OnPlayer(Ban|Mute|Jail)"))
            answer = error(2, "Unknown method");
        else if (!tokens.contains(token))
            answer = error(1, "Unknown token");
        else if (!method.equals("IsServerRegister"))
            sanctions.add(method + " " + query.get("name") + " " + query.get("uuid") + " " + token);
        byte[] bytes = ("{" + answer + "}").getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }

    private static String error(int code, String message)
    {
        return "\"status\":\"error\",\"errorCode\":" + code + ",\"errorMessage\":\"" + message + "\"";
    }

    public static void main(String[] args) throws IOException
    {
        new CerberusService(Integer.parseInt(args[0]));
    }
}
