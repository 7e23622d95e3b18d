package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Stand-in for Bukkit's PluginManager. */
public class PluginManager {

    private final Map<Listener, Plugin> listeners = new HashMap<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.put(listener, plugin);
    }

    public void disablePlugin(Plugin plugin) {
        listeners.values().removeIf(plugin::equals);
    }

    /**
     * Handler exceptions propagate and only public methods are searched; Bukkit logs such
     * exceptions and also finds non-public handlers.
     */
    public void callEvent(Object event) throws Exception {
        for (Listener listener : listeners.keySet()) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
