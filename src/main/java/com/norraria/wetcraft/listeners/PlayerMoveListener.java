/*
 * Fully refills a player's thirst when they move so that the point 1.5 blocks above their position
 * is in water.
 */
package com.norraria.wetcraft.listeners;

import com.norraria.wetcraft.WetCraft;

import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class PlayerMoveListener implements Listener {

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {

        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();

        // Players who are already full skip the block lookups on every move event.
        if (WetCraft.getThirst(uuid) == 20) {
            return;
        }

        // clone keeps the 1.5-block offset from changing the event's own locations.
        if (WetCraft.isWater(event.getTo().clone().add(new Vector(0, 1.5, 0)))) {

            // The message is shown only on the move that enters water, not on every move while
            // submerged.
            if (!WetCraft.isWater(event.getFrom().clone().add(new Vector(0, 1.5, 0)))) {
                player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent("Gulp (Thirst Level: 20)"));
            }

            WetCraft.setThirst(uuid, 20);
        }

    }

}
