/*
 * Reloads the plugin configuration from disk, then tells the sender using the freshly reloaded
 * usage.configReload message.
 */
package com.lanralio.deathtransfer.commands;

import com.lanralio.deathtransfer.utils.Utils;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class ConfigReloader {

    public ConfigReloader(CommandSender sender, Plugin plugin) {
        plugin.reloadConfig();
        sender.sendMessage(Utils.chat(plugin.getConfig().getString("usage.configReload")));
    }
}
