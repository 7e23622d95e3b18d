package org.bukkit;

import java.util.regex.Pattern;

/** Stand-in for Bukkit's ChatColor. */
public final class ChatColor {

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Bukkit's version also lowercases the code letter.
        return textToTranslate.replaceAll(Pattern.quote(altColorChar + "") + "([0-9a-fk-orA-FK-OR])", "\u00A7$1");
    }
}
