// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {

    private double x, y, z;

    public Location(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public Location clone() { return new Location(x, y, z); }

    /**
     * Reads the single block map of the current Server, where a Bukkit location carries its own
     * world.
     */
    public Block getBlock() {
        return Bukkit.server.block((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public Location add(Vector vector) {
        x += vector.x;
        y += vector.y;
        z += vector.z;
        return this;
    }

}
