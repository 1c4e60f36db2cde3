/*
 * Lets a player drink from a cauldron by right-clicking it with the main hand: one water level is
 * removed, a drink sound plays and thirst rises by 5, capped at 20. Clicks holding a glass bottle,
 * a bucket, or a potion on a cauldron that isn't full are left alone.
 */
package com.norraria.wetcraft.listeners;

import com.norraria.wetcraft.WetCraft;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class PlayerInteractListener implements Listener {

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {

        // Interact events fire once for each hand; keeping only the main hand stops one click from
        // drinking twice.
        if (event.getHand() != EquipmentSlot.HAND) {
            return;
        }

        Player player = event.getPlayer();

        // Sneaking while holding an item is left to normal item use.
        if (player.isSneaking() && event.hasItem()) {
            return;
        }

        UUID uuid = player.getUniqueId();

        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) {

            if (!event.hasItem()) {
                return;
            }

            return;
        }

        Block clicked = event.getClickedBlock();

        if (clicked.getType() == Material.CAULDRON) {

            // The cauldron's data value, its water level from 0, empty, to 3, full.
            byte level = clicked.getData();

            if (event.hasItem()) {
                Material type = event.getItem().getType();
                if ((type.toString().contains("POTION") && level < 3) || type == Material.GLASS_BOTTLE ||
                        type.toString().contains("BUCKET")) {
                    return;
                }
            }

            // An empty cauldron has nothing to drink.
            if (level == 0) {
                return;
            }

            int thirst = WetCraft.getThirst(uuid);

            clicked.setBlockData(Bukkit.createBlockData(clicked.getType(), "[level = " + (level - 1) + "]"));
            player.playSound(player.getLocation(), Sound.ENTITY_GENERIC_DRINK, 1, 1);

            // Uses the level read before drinking, and setThirst caps it, so 18 + 5 = 23 is stored
            // as 20.
            WetCraft.setThirst(uuid, thirst + 5);

        }

    }

}
