// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    AIR, WATER, CAULDRON, POTION, GLASS_BOTTLE, BUCKET, MILK_BUCKET, BREAD
}
