// Stand-in for Bukkit's Player; one who is not online is only an OfflinePlayer to the plugin.
package org.bukkit.entity;

import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player implements OfflinePlayer, CommandSender {

    private final String name;
    private final boolean op;
    public GameMode gameMode = GameMode.SURVIVAL;
    public double health = 20;
    public boolean dead, sneaking;
    public Location location = new Location(0, 64, 0);

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    public String getName() { return name; }
    public boolean isOnline() { return Bukkit.getOnlinePlayers().contains(this); }
    public boolean isOp() { return op; }
    public GameMode getGameMode() { return gameMode; }
    public double getHealth() { return health; }
    public boolean isDead() { return dead; }
    public boolean isSneaking() { return sneaking; }
    public Location getLocation() { return location; }
    /**
     * Returns the player itself, where Bukkit returns a separate Player.Spigot object.
     */
    public Player spigot() { return this; }

    public void damage(double amount) {
        // Health stops at 0, but the player is not marked dead and no PlayerDeathEvent follows,
        // unlike Bukkit.
        health = Math.max(0, health - amount);
        Server.print(name + " takes " + amount + " damage (health " + health + ")");
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Server.print(name + " hears " + sound);
    }

    public void sendMessage(String message) { Server.print(name + ": " + message); }

    public void sendMessage(ChatMessageType type, BaseComponent component) {
        Server.print(name + " [" + type + "]: " + component.toPlainText());
    }

}
