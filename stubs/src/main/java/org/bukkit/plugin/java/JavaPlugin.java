// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

    /**
     * Set by Server.load before each plugin is built, since the field below copies it; Bukkit
     * passes the folder through its class loader.
     */
    public static File nextDataFolder;

    private final File dataFolder = nextDataFolder;
    private final Server server = Bukkit.getServer();
    private boolean enabled;
    private YamlConfiguration config;

    public void onEnable() {}
    public void onDisable() {}
    public File getDataFolder() { return dataFolder; }
    public Server getServer() { return server; }
    public PluginCommand getCommand(String name) { return server.getCommand(name); }
    public void saveDefaultConfig() { saveResource("config.yml", false); }
    /**
     * Bukkit would also add the bundled config.yml as defaults.
     */
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }

    public YamlConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public void saveResource(String name, boolean replace) {
        File file = new File(dataFolder, name);
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalArgumentException(name);
            }
            if (replace || !file.exists()) {
                dataFolder.mkdirs();
                Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

}
