/*
 * Reads console lines to create players, move in-memory balances, fire death events and dispatch
 * commands, so a plugin can run without a game server.
 */
package console;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the game server and an in-memory economy plug-in. */
public class ConsoleServer implements Economy {

    private final Map<Player, Double> balances = new HashMap<>();

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer();
        Map<String, Player> players = new HashMap<>();
        load(new File("plugins"), server);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine().trim();
            String[] words = line.split(" +");
            Player player = players.get(words[words.length > 1 ? 1 : 0]);
            switch (words[0]) {
                case "player" -> players.put(words[1], new Player(words[1], Arrays.copyOfRange(words, 2, words.length)));
                case "give" -> server.depositPlayer(player, Double.parseDouble(words[2]));
                case "balance" -> System.out.println(words[1] + ": " + server.getBalance(player));
                case "kill" -> {
                    player.setKiller(words.length > 2 ? players.get(words[2]) : null);
                    Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(player));
                }
                case "as" -> Bukkit.dispatchCommand(player, line.split(" +", 3)[2]);
                default -> Bukkit.dispatchCommand(System.out::println, line);
            }
        }
    }

    /**
     * Unlike Bukkit's loader, only main, name and commands are read from plugin.yml, and the
     * economy is registered just before onEnable.
     */
    public static void load(File plugins, Economy economy) throws Exception {
        Map<String, Object> yml = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.init(new File(plugins, (String) yml.get("name")), ((Map<String, ?>) yml.get("commands")).keySet());
        Bukkit.start(plugin);
        if (economy != null) Bukkit.getServicesManager().register(Economy.class, economy);
        plugin.onEnable();
    }

    @Override
    public double getBalance(Player player) {
        return balances.getOrDefault(player, 0.0);
    }

    @Override
    public EconomyResponse withdrawPlayer(Player player, double amount) {
        boolean covered = amount <= getBalance(player);
        if (covered) balances.put(player, getBalance(player) - amount);
        return new EconomyResponse(covered);
    }

    @Override
    public EconomyResponse depositPlayer(Player player, double amount) {
        balances.merge(player, amount, Double::sum);
        return new EconomyResponse(true);
    }
}
