/*
 * Routes the deathtransfer command. Player senders first need the deathtransfer.command
 * permission, and then the first argument picks a subcommand. Only reload is recognised, and it is
 * handed to ConfigReloader. Every outcome sends a configured usage message and returns true.
 */
package com.lanralio.deathtransfer.commands;

import com.lanralio.deathtransfer.Main;
import com.lanralio.deathtransfer.utils.Utils;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SubCommandsHandler implements CommandExecutor {

    private Main plugin;

    public SubCommandsHandler(Main plugin) {
        this.plugin = plugin;
        this.plugin.getCommand("deathtransfer").setExecutor(this);
    }


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Console and other non-player senders skip the permission check.
        if(sender instanceof Player){
        Player p = (Player) sender;
        if(!p.hasPermission("deathtransfer.command")){
            p.sendMessage(Utils.chat(plugin.getConfig().getString("usage.noPermission")));
            return true;
            }
        }

        if(args.length == 0) {
            sender.sendMessage(Utils.chat(plugin.getConfig().getString("usage.noArgs")));
            return true;
        }


        String[] subArgs = Arrays.copyOfRange(args, 1, args.length);

        // Lowercasing makes the subcommand case-insensitive, so RELOAD and Reload both match.
        switch(args[0].toLowerCase()) {

            case "reload":
                new ConfigReloader(sender, plugin);
                return true;

        }

        sender.sendMessage(Utils.chat(plugin.getConfig().getString("usage.wrongUsage")));
        // Returning true here as well keeps Bukkit from printing the plugin.yml usage text on top
        // of the configured message.
        return true;

    }


}
