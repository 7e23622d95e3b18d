/*
 * Plug-in entry point: on enable it writes the default config if missing, keeps the registered
 * Vault Economy provider in a static field read through getEconomy, then builds SubCommandsHandler
 * and theKillListener with itself.
 */
package com.lanralio.deathtransfer;

import com.lanralio.deathtransfer.commands.SubCommandsHandler;
import com.lanralio.deathtransfer.listeners.theKillListener;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Economy econ;

    @Override
    public void onEnable() {
        saveDefaultConfig();

        RegisteredServiceProvider<Economy> rsp = Bukkit.getServicesManager().getRegistration(Economy.class);
        // With no provider it disables itself and returns before anything else is built, so
        // getEconomy stays null.
        if (rsp == null) {
            getLogger().severe("No Vault economy found, disabling.");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        econ = rsp.getProvider();

        new SubCommandsHandler(this);
        new theKillListener(this);
    }

    public static Economy getEconomy() {
        return econ;
    }
}
