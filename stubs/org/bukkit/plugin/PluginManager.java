// Stand-in for Bukkit's PluginManager: plug-ins by name, and the event handlers of enabled ones.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;

public class PluginManager
{
    private final Map<String, Plugin> plugins = new HashMap<>();
    private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

    public void addPlugin(String name, Plugin plugin) { plugins.put(name, plugin); }
    public Plugin getPlugin(String name) { return plugins.get(name); }
    public boolean isPluginEnabled(String name) { return plugins.containsKey(name) && plugins.get(name).isEnabled(); }
    public void registerEvents(Listener listener, Plugin plugin) { listeners.put(listener, plugin); }

    /**
     * Priorities and cancellation are ignored, unlike in Bukkit; a disabled plug-in's listeners
     * stay registered but are skipped.
     */
    public void callEvent(Object event) throws Exception
    {
        for (Map.Entry<Listener, Plugin> entry : listeners.entrySet())
            for (Method method : entry.getKey().getClass().getMethods())
                if (entry.getValue().isEnabled() && method.isAnnotationPresent(EventHandler.class)
                        && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(entry.getKey(), event);
    }
}
