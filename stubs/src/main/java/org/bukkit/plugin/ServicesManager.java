package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Bukkit's ServicesManager. */
public class ServicesManager {

    private final Map<Class<?>, Object> providers = new HashMap<>();

    public void register(Class<?> service, Object provider) {
        // A later provider replaces the earlier one; Bukkit keeps all, ordered by priority.
        providers.put(service, provider);
    }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        T provider = service.cast(providers.get(service));
        return provider == null ? null : () -> provider;
    }
}
