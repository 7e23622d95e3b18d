/*
 * When vault-transfer.enabled is set, moves money through the Vault economy from a player killed
 * by another player to the killer. The constructor registers the listener, and justKilled runs on
 * each player death. It sizes the amount as balance times returnMultiplier. It then either only
 * informs the killer (immune victim or nothing to take) or withdraws from the victim and deposits
 * to the killer, capped at maxReturn when returnLimiter is on. parse fills %return%, %killer% and
 * %killed% into the configured messages, and an empty message string suppresses that message.
 */
package com.lanralio.deathtransfer.listeners;

import com.lanralio.deathtransfer.Main;
import com.lanralio.deathtransfer.utils.Utils;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class theKillListener implements Listener {

    private Main plugin;
    /**
     * Fetched once when the listener object is created, so it holds whatever economy Main exposes
     * at that moment.
     */
    private Economy econ = Main.getEconomy();

    public theKillListener(Main plugin) {
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Placeholders are replaced before colour translation, so any & codes inside the substituted
     * display names or amounts are translated as well.
     */
    public String parse(String theMessage, String theKiller, String theKilled, String theMoney) {
        String newMessage = theMessage.replace("%return%", theMoney).replace("%killer%", theKiller).replace("%killed%", theKilled);
        return Utils.chat(newMessage);
    }



    @EventHandler
    public void justKilled (PlayerDeathEvent event){

        Player elMuerto = event.getEntity();
        Player elAsesino = elMuerto.getKiller();

        // Deaths without a player killer, such as falls or mobs, transfer nothing.
        if(elAsesino == null) return;
        // Self-kills are ignored, compared by object identity.
        if(elMuerto == elAsesino) return;

        if(plugin.getConfig().getBoolean("vault-transfer.enabled")){

            //Inciación de variables//
            double elDinero = econ.getBalance(elMuerto) * plugin.getConfig().getDouble("vault-transfer.returnMultiplier");
            String nMuerto = elMuerto.getDisplayName();
            String nAsesino = elAsesino.getDisplayName();
            // String.valueOf on a double always carries a decimal part: a balance of 200 with
            // multiplier 0.5 gives 100.0 and the text "100.0".
            String nDinero = String.valueOf(elDinero);

            //La víctima tiene inmunidad
            if(elMuerto.hasPermission("vaulttransfer.immune")){
                if(!plugin.getConfig().getString("vault-transfer.immunePlayerMessage").isEmpty()) {
                    if (plugin.getConfig().getBoolean("vault-transfer.returnLimiter")) {
                        // With the limiter on, the immune message reports the configured maxReturn
                        // rather than the computed amount; in both cases nothing is withdrawn.
                        elAsesino.sendMessage(parse(plugin.getConfig().getString("vault-transfer.immunePlayerMessage"), nAsesino, nMuerto, String.valueOf(plugin.getConfig().getInt("vault-transfer.maxReturn"))));
                        return;
                    } else {
                        elAsesino.sendMessage(parse(plugin.getConfig().getString("vault-transfer.immunePlayerMessage"), nAsesino, nMuerto, nDinero));
                        return;
                    }
                } else return;
            }

            //La víctima tiene 0 dinero en su balance
            if(elDinero <= 0) {
                if(!plugin.getConfig().getString("vault-transfer.emptyReturnMessage").isEmpty()){
                    elAsesino.sendMessage(parse(plugin.getConfig().getString("vault-transfer.emptyReturnMessage"), nAsesino, nMuerto, nDinero));
                    return;
                } else return;
            }

                    //La víctima ha reemprsado el dinero robado (Limite de dinero robado habilitado)
                    if (plugin.getConfig().getBoolean("vault-transfer.returnLimiter")) {
                        // maxReturn is read as an int and compared against the double amount; for
                        // example, an amount of 100.0 with maxReturn 50 takes this branch and
                        // moves 50.0.
                        if (elDinero > plugin.getConfig().getInt("vault-transfer.maxReturn")) {

                            //El dinero de la víctima es mayor al limite establecido por el Admin
                            //Procedimiento para descontar el limite de la víctima y enviarle los mensajes

                            double maxMoney = plugin.getConfig().getInt("vault-transfer.maxReturn");
                            String nMaxMoney = String.valueOf(maxMoney);

                            EconomyResponse r = econ.withdrawPlayer(elMuerto, maxMoney);
                            // The deposit happens only after a successful withdrawal, so a failed
                            // withdrawal moves no money and sends no messages. The method then
                            // falls past the unlimited block below, which is skipped while the
                            // limiter is on.
                            if (r.transactionSuccess()) {
                                econ.depositPlayer(elAsesino, maxMoney);

                                if (!plugin.getConfig().getString("vault-transfer.killerMessage").isEmpty()) {
                                    elAsesino.sendMessage(parse(plugin.getConfig().getString("vault-transfer.killerMessage"), nAsesino, nMuerto, nMaxMoney));
                                }
                                if (!plugin.getConfig().getString("vault-transfer.killedMessage").isEmpty()) {
                                    elMuerto.sendMessage(parse(plugin.getConfig().getString("vault-transfer.killedMessage"), nAsesino, nMuerto, nMaxMoney));
                                }
                                return;
                            }
                        } else {

                        // An amount at or below maxReturn is moved in full, for example 40.0 with
                        // maxReturn 50.
                        EconomyResponse r = econ.withdrawPlayer(elMuerto, elDinero);
                        if (r.transactionSuccess()) {
                            econ.depositPlayer(elAsesino, elDinero);

                            if (!plugin.getConfig().getString("vault-transfer.killerMessage").isEmpty()) {
                                elAsesino.sendMessage(parse(plugin.getConfig().getString("vault-transfer.killerMessage"), nAsesino, nMuerto, nDinero));
                            }
                            if (!plugin.getConfig().getString("vault-transfer.killedMessage").isEmpty()) {
                                elMuerto.sendMessage(parse(plugin.getConfig().getString("vault-transfer.killedMessage"), nAsesino, nMuerto, nDinero));
                            }
                            return;
                        }
                        }
                    }

                    //La víctima ha reembolsado todo su dinero sin limitaciones.

                    if (!plugin.getConfig().getBoolean("vault-transfer.returnLimiter")) {
                        EconomyResponse r = econ.withdrawPlayer(elMuerto, elDinero);
                        if (r.transactionSuccess()) {
                            econ.depositPlayer(elAsesino, elDinero);

                            if (!plugin.getConfig().getString("vault-transfer.killerMessage").isEmpty()) {
                                elAsesino.sendMessage(parse(plugin.getConfig().getString("vault-transfer.killerMessage"), nAsesino, nMuerto, nDinero));
                            }
                            if (!plugin.getConfig().getString("vault-transfer.killedMessage").isEmpty()) {
                                elMuerto.sendMessage(parse(plugin.getConfig().getString("vault-transfer.killedMessage"), nAsesino, nMuerto, nDinero));
                            }
                            return;
                        }
                    }

        }
    }

}
