// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import java.util.Collection;

import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    static Server server;

    public static Server getServer() { return server; }
    public static BukkitScheduler getScheduler() { return server.scheduler; }
    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }

    public static OfflinePlayer getOfflinePlayer(String name) {
        for (Player player : getOnlinePlayers()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return new Player(name, false);
    }

    public static BlockData createBlockData(Material material, String data) {
        // Reads one integer after '=' ("[level=2]" gives 2), where Bukkit parses whole block
        // states.
        String[] state = data.replaceAll("[\\[\\] ]", "").split("=");
        return new BlockData(material, Integer.parseInt(state[1]));
    }

}
