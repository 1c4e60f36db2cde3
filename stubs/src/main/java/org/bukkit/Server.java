// Stand-in for the Minecraft server: a console server that loads plugins and plays the players.
package org.bukkit;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's Server interface, this class is the whole console server: run turns a text line
 * into a state change, an event, scheduler ticks or a command, and returns false only for stop.
 */
public class Server implements CommandSender {

    final BukkitScheduler scheduler = new BukkitScheduler();
    final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Block> blocks = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final File folder;
    private final PrintStream out;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args[0]), System.out);
        for (File jar : new File(args[0], "plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
            server.load(jar);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && server.run(line)) {
        }
        server.stop();
    }

    public static void print(String line) { Bukkit.server.out.println(line); }
    public void sendMessage(String message) { print(message); }
    public boolean isOp() { return true; }
    public PluginManager getPluginManager() { return pluginManager; }
    public PluginCommand getCommand(String name) { return commands.get(name); }

    @SuppressWarnings("unchecked")
    public void load(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        ((Map<String, Map<String, String>>) description.getOrDefault("commands", new HashMap<>()))
                .forEach((label, command) -> commands.put(label, new PluginCommand(command.get("usage"))));
        JavaPlugin.nextDataFolder = new File(folder, "plugins/" + description.get("name"));
        plugins.add((JavaPlugin) loader.loadClass((String) description.get("main")).newInstance());
        plugins.get(plugins.size() - 1).setEnabled(true);
    }

    public boolean run(String line) throws Exception {
        String[] words = line.trim().split(" +");
        Player player = words.length > 1 ? players.get(words[1]) : null;
        Object event = null;
        switch (words[0]) {
            // join fires no PlayerJoinEvent and mode fires no game-mode event, unlike Bukkit.
            case "join": players.put(words[1], new Player(words[1], words.length > 2 && words[2].equals("op"))); break;
            case "mode": player.gameMode = GameMode.valueOf(words[2]); break;
            case "sneak": player.sneaking = Boolean.parseBoolean(words[2]); break;
            case "block":
                Block block = location(words, 1).getBlock();
                block.type = Material.valueOf(words[4]);
                block.data = words.length > 5 ? Byte.parseByte(words[5]) : 0;
                break;
            case "move":
                Location to = location(words, 2);
                event = new PlayerMoveEvent(player, player.location, to);
                // The new location is set before the handlers run, and the move cannot be
                // cancelled as it can in Bukkit.
                player.location = to;
                break;
            case "click":
                for (EquipmentSlot hand : EquipmentSlot.values()) {
                    ItemStack item = words.length > 5 && hand == EquipmentSlot.HAND ? new ItemStack(Material.valueOf(words[5])) : null;
                    pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, location(words, 2).getBlock(), item, hand));
                }
                break;
            case "consume": event = new PlayerItemConsumeEvent(player, new ItemStack(Material.valueOf(words[2]))); break;
            case "die":
                // The player stays dead, since this stub has no respawn as Bukkit has.
                player.health = 0;
                player.dead = true;
                event = new PlayerDeathEvent(player);
                break;
            case "tick": for (int i = Integer.parseInt(words[1]); i > 0; i--) scheduler.tick(); break;
            case "chat": dispatch(player, Arrays.copyOfRange(words, 2, words.length)); break;
            case "stop": return false;
            default: dispatch(this, words);
        }
        if (event != null) {
            pluginManager.callEvent(event);
        }
        return true;
    }

    public void stop() { plugins.forEach(plugin -> plugin.setEnabled(false)); }

    Block block(int x, int y, int z) { return blocks.computeIfAbsent(x + " " + y + " " + z, Block::new); }

    private static Location location(String[] words, int at) {
        return new Location(Double.parseDouble(words[at]), Double.parseDouble(words[at + 1]), Double.parseDouble(words[at + 2]));
    }

    private void dispatch(CommandSender sender, String[] words) {
        String label = words[0].replaceFirst("^/", "");
        PluginCommand command = commands.get(label.toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else if (!command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.usage.replace("<command>", label));
        }
    }

}
