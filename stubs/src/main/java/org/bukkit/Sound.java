// Stand-in for Bukkit's Sound.
package org.bukkit;

public enum Sound {
    ENTITY_GENERIC_DRINK, BLOCK_NOTE_BLOCK_PLING
}
