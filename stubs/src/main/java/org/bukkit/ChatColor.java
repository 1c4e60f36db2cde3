// Stand-in for Bukkit's ChatColor.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

    public static String translateAlternateColorCodes(char code, String text) {
        // Keeps the case of the code letter, so &A gives §A; Bukkit lowercases it.
        return text.replaceAll(Pattern.quote(String.valueOf(code)) + "([0-9A-FK-ORa-fk-or])", "\u00a7$1");
    }

}
