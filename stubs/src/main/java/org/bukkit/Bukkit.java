package org.bukkit;

import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit: one server that runs one plug-in. */
public final class Bukkit {

    private static PluginManager pluginManager;
    private static ServicesManager servicesManager;
    private static JavaPlugin plugin;

    public static void start(JavaPlugin loaded) {
        pluginManager = new PluginManager();
        servicesManager = new ServicesManager();
        plugin = loaded;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static ServicesManager getServicesManager() {
        return servicesManager;
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = plugin.getCommand(words[0]);
        // Keeps the label's case and returns the executor's result; Bukkit lowercases the label
        // and returns true once a command is found.
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
