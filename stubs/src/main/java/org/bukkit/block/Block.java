// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.data.BlockData;

public class Block {

    private final String position;
    public Material type = Material.AIR;
    public byte data;

    public Block(String position) { this.position = position; }
    public Material getType() { return type; }
    public byte getData() { return data; }

    public void setBlockData(BlockData blockData) {
        type = blockData.material;
        data = (byte) blockData.level;
        // Prints the change to the transcript; Bukkit's Block prints nothing.
        Server.print("block " + position + " is now " + type + " " + data);
    }

}
