/*
 * Keeps each player's thirst level, from 0 to 20, in a YAML file named .data in the plugin's data
 * folder, keyed by UUID string. onEnable registers the listeners and commands, makes sure the file
 * exists, starts the repeating tasks and loads the file. The static instance lets commands and
 * listeners reach the shared data through getThirst and setThirst. Timed tasks lower thirst, hurt
 * dehydrated players and save the data now and then, and reload restarts them with fresh config.
 */
package com.norraria.wetcraft;

import com.norraria.wetcraft.commands.Drink;
import com.norraria.wetcraft.commands.Thirst;
import com.norraria.wetcraft.commands.WetCraftReload;
import com.norraria.wetcraft.listeners.PlayerDeathListener;
import com.norraria.wetcraft.listeners.PlayerInteractListener;
import com.norraria.wetcraft.listeners.PlayerItemConsumeListener;
import com.norraria.wetcraft.listeners.PlayerMoveListener;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class WetCraft extends JavaPlugin {

    private File dataFile = new File(this.getDataFolder(), ".data");
    private YamlConfiguration data;

    /**
     * Set in onEnable and cleared in onDisable; every static helper reads through it, so they work
     * only while the plugin is enabled.
     */
    private static WetCraft instance;

    @Override
    public void onEnable() {

        saveDefaultConfig();

        // Must be set before runTasks, which schedules against this handle.
        instance = this;

        PluginManager pluginManager = getServer().getPluginManager();
        pluginManager.registerEvents(new PlayerDeathListener(), this);
        pluginManager.registerEvents(new PlayerItemConsumeListener(), this);
        pluginManager.registerEvents(new PlayerMoveListener(), this);
        pluginManager.registerEvents(new PlayerInteractListener(), this);

        getCommand("drink").setExecutor(new Drink());
        getCommand("thirst").setExecutor(new Thirst());
        getCommand("wetcraftreload").setExecutor(new WetCraftReload());

        saveResource("README.txt", false);

        // Create .data file
        try {
            // The result of mkdir is ignored; when the folder already exists it just returns
            // false.
            this.getDataFolder().mkdir();
            if (!dataFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                dataFile.createNewFile();
            }
        } catch (IOException exception) {
            exception.printStackTrace();
            this.setEnabled(false);
            return;
        }

        // Scheduled tasks first run on a later server tick, so the data below is loaded before any
        // of them reads it.
        runTasks();

        data = YamlConfiguration.loadConfiguration(dataFile);
    }

    @Override
    public void onDisable() {
        instance = null;
        // Stops every repeating task of this plugin, then writes the thirst levels to disk.
        Bukkit.getScheduler().cancelTasks(this);
        this.saveData();
    }

    private static void runTasks() {

        // Dehydration damage
        Bukkit.getScheduler().runTaskTimer(instance, () -> {
            for (Player player : Bukkit.getOnlinePlayers()) {
                GameMode gamemode = player.getGameMode();
                if (gamemode != GameMode.CREATIVE && gamemode != GameMode.SPECTATOR) {
                    UUID uuid = player.getUniqueId();
                    if (getThirst(uuid) == 0) {
                        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent("I need water..."));
                        if (player.getHealth() > 1)
                            player.damage(1.0D);
                    }
                }
            }
        }, 20L, 20L);

        // Lower thirst level
        long interval = instance.getConfig().getLong("thirstInterval", 300);
        Bukkit.getScheduler().runTaskTimer(instance, () -> {
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (player.isDead()) {
                    continue;
                }
                GameMode gamemode = player.getGameMode();
                if (gamemode != GameMode.CREATIVE && gamemode != GameMode.SPECTATOR) {
                    UUID uuid = player.getUniqueId();
                    // getThirst never returns below 0, so -1 here means the player is already at 0
                    // and is left unchanged.
                    int thirst = getThirst(uuid) - 1;

                    if (thirst == -1) {
                        continue;
                    }

                    setThirst(uuid, thirst);

                    try {
                        // The configured name must match a Sound constant; an unknown name makes
                        // valueOf throw IllegalArgumentException, and the sound is skipped.
                        player.playSound(player.getLocation(), Sound.valueOf(instance.getConfig().getString("thirstSound")), 1, 1);
                    } catch (IllegalArgumentException ignored) {
                    }

                    player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent("I'm thirsty... (Thirst Level: " + thirst + ")"));
                }
            }
        }, interval, interval);

        // Auto save
        Bukkit.getScheduler().runTaskTimer(instance, instance::saveData, 36000L, 36000L);
    }

    /**
     * A player with no entry reads as full, 20, and a stored negative reads as 0.
     */
    public static int getThirst(UUID uuid) {
        int thirst = instance.data.getInt(uuid.toString(), 20);
        return thirst < 0 ? 0 : thirst;
    }

    /**
     * Clamps only from above; the change stays in memory until saveData writes the file.
     */
    public static void setThirst(UUID uuid, int thirst) {
        if (thirst > 20) {
            thirst = 20;
        }
        instance.data.set(uuid.toString(), thirst);
    }

    /**
     * A failed write is printed and otherwise ignored, and the in-memory levels are kept.
     */
    private void saveData() {
        try {
            data.save(dataFile);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Old timers are cancelled first so they don't run beside the new ones, which pick up a
     * changed thirstInterval. Thirst data is not reread from disk.
     */
    public static void reload() {
        Bukkit.getScheduler().cancelTasks(instance);
        instance.reloadConfig();
        runTasks();
    }

    public static String getPrefix() {
        // The default prefix is used when the config has no prefix key.
        return Utils.color(instance.getConfig().getString("prefix", "&7[&bWet&1Craft&7] &f"));
    }

    public static boolean isWater(Location location) {
        // Matches any block material whose name contains WATER, including WATER itself.
        return location.getBlock().getType().toString().contains("WATER");
    }

}
