/*
 * Runs the plug-in end to end on the console host. Each test loads it into a temporary plugins
 * folder with an in-memory economy. It then checks one list of players' messages, each prefixed by
 * name, and of the balances noted after each kill. Settings change by replacing text in config.yml
 * and then reloading, so a replaced text that is missing from the file silently changes nothing.
 */
package com.lanralio.deathtransfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import console.ConsoleServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeathTransferTest {

    @TempDir
    Path plugins;

    private final List<String> got = new ArrayList<>();
    /**
     * JUnit makes a new instance per test method, so this economy and got start empty in every
     * test.
     */
    private final ConsoleServer economy = new ConsoleServer();

    @BeforeEach
    void start() throws Exception {
        // Each test gets its own temporary folder, so config.yml is copied fresh from the
        // defaults.
        ConsoleServer.load(plugins.toFile(), economy);
    }

    /** Replaces a text in config.yml, then reloads it. */
    private void edit(String text, String replacement) throws Exception {
        Path config = plugins.resolve("DeathTransfer/config.yml");
        Files.writeString(config, Files.readString(config).replace(text, replacement));
        // The reload's sender drops messages, so its reply never reaches got.
        Bukkit.dispatchCommand(message -> { }, "deathtransfer reload");
    }

    private Player player(String name, double money, String... permissions) {
        Player player = new Player(name, permissions) {
            @Override
            public void sendMessage(String message) {
                got.add(name + ": " + message);
            }
        };
        economy.depositPlayer(player, money);
        return player;
    }

    /** Kills the victim, then notes both balances. */
    private void kill(Player victim, Player killer) throws Exception {
        victim.setKiller(killer);
        Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(victim));
        // Adds a line such as "100.0 110.0", victim first; a null killer reads as 0.0, the
        // economy's default for an unknown player.
        got.add(economy.getBalance(victim) + " " + economy.getBalance(killer));
    }

    @Test
    void startNeedsAnEconomy() throws Exception {
        ConsoleServer.load(plugins.toFile(), null);
        // The plug-in disabled itself before any executor was set, so dispatch reports false.
        assertFalse(Bukkit.dispatchCommand(got::add, "deathtransfer"));
    }

    @Test
    void feedbackAndReload() throws Exception {
        Bukkit.dispatchCommand(got::add, "deathtransfer");
        Bukkit.dispatchCommand(got::add, "deathtransfer foo");
        Bukkit.dispatchCommand(player("guest", 0), "deathtransfer reload");
        edit("&aConfig", "&bNew");
        // Uppercase RELOAD still works, and the reply carries the edited text, so the file was
        // read again.
        Bukkit.dispatchCommand(player("admin", 0, "deathtransfer.command"), "deathtransfer RELOAD");
        assertEquals(List.of("§eUsage: /deathtransfer reload", "§cUnknown subcommand.", "guest: §cNo permission.",
                "admin: §bNew reloaded."), got);
    }

    @Test
    void killMovesTheShareUnlessImmune() throws Exception {
        Player bob = player("bob", 10);
        kill(player("alice", 200), bob);
        // carol's immunity permission keeps her at 200.0 and bob at 110.0, yet the message names
        // the 100.0 that would have moved.
        kill(player("carol", 200, "vaulttransfer.immune"), bob);
        assertEquals(List.of("bob: §aYou took 100.0 from alice.", "alice: §cbob took 100.0.", "100.0 110.0",
                "bob: §ecarol is immune and keeps 100.0.", "200.0 110.0"), got);
    }

    @Test
    void limiterAndEmptyMessage() throws Exception {
        edit("returnLimiter: false", "returnLimiter: true");
        edit("1000", "50");
        edit("&aYou took %return% from %killed%.", "");
        Player bob = player("bob", 0);
        kill(player("alice", 200), bob);
        kill(player("carol", 60), bob);
        // alice's 100.0 share is capped to 50.0, giving 150.0 and 50.0; carol's 30.0 share is
        // under the cap and moves whole, giving 30.0 and 80.0; bob's emptied text means he gets no
        // message.
        assertEquals(List.of("alice: §cbob took 50.0.", "150.0 50.0", "carol: §cbob took 30.0.", "30.0 80.0"), got);
    }

    @Test
    void killsThatMoveNothing() throws Exception {
        Player alice = player("alice", 200), bob = player("bob", 0);
        kill(alice, null);
        kill(alice, alice);
        kill(bob, alice);
        edit("enabled: true", "enabled: false");
        kill(alice, bob);
        // No killer and a self-kill move nothing, a broke victim only tells the killer, and once
        // disabled a kill moves nothing and sends nothing.
        assertEquals(List.of("200.0 0.0", "200.0 200.0", "alice: §ebob had nothing.", "0.0 200.0", "200.0 0.0"), got);
    }
}
