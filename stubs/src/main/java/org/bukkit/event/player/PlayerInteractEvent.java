// Stand-in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/**
 * Cannot be cancelled, unlike Bukkit's event.
 */
public class PlayerInteractEvent {

    private final Player player;
    private final Action action;
    private final Block clickedBlock;
    private final ItemStack item;
    private final EquipmentSlot hand;

    public PlayerInteractEvent(Player player, Action action, Block clickedBlock, ItemStack item, EquipmentSlot hand) {
        this.player = player; this.action = action; this.clickedBlock = clickedBlock; this.item = item; this.hand = hand;
    }

    public Player getPlayer() { return player; }
    public Action getAction() { return action; }
    public Block getClickedBlock() { return clickedBlock; }
    public boolean hasItem() { return item != null; }
    public ItemStack getItem() { return item; }
    public EquipmentSlot getHand() { return hand; }

}
