// Stand-in for Bukkit's BlockData.
package org.bukkit.block.data;

import org.bukkit.Material;

/**
 * Holds only a material and one level, where Bukkit's BlockData is an interface over every
 * block-state property.
 */
public class BlockData {

    public final Material material;
    public final int level;

    public BlockData(Material material, int level) { this.material = material; this.level = level; }

}
