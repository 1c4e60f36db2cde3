// Stand-in for Bukkit's scheduler: every task runs on the tick it falls due.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final Map<Runnable, JavaPlugin> tasks = new LinkedHashMap<>();
    private long tick;

    /**
     * Returns no BukkitTask as Bukkit does; only cancelTasks removes tasks.
     */
    public void runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        long[] next = {tick + delay};
        tasks.put(() -> {
            if (next[0] <= tick) {
                next[0] += period;
                runnable.run();
            }
        }, plugin);
    }

    public void cancelTasks(JavaPlugin plugin) { tasks.values().removeIf(owner -> owner == plugin); }

    public void tick() {
        tick++;
        new ArrayList<>(tasks.keySet()).forEach(Runnable::run);
    }

}
