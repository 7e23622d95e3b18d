package org.bukkit.entity;

import java.util.Set;

import org.bukkit.command.CommandSender;

/** Stand-in for Bukkit's Player: a name, its permissions and its killer. */
public class Player implements CommandSender {

    private final String name;
    private final Set<String> permissions;
    private Player killer;

    public Player(String name, String... permissions) {
        this.name = name;
        this.permissions = Set.of(permissions);
    }

    /**
     * Only listed names count; Bukkit also falls back to each permission's declared default.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public String getDisplayName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
