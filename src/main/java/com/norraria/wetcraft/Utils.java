/*
 * Turns '&' colour codes in a message into chat colour codes.
 */
package com.norraria.wetcraft;

import org.bukkit.ChatColor;

public class Utils {

    public static String color(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }

}
