/*
 * Converts & colour codes in configured text into Bukkit chat colour codes.
 */
package com.lanralio.deathtransfer.utils;

import org.bukkit.ChatColor;

public class Utils {

    public static String chat(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
