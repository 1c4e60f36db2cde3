/*
 * When a player finishes drinking a potion item, raises their thirst by 5, capped at 20, and shows
 * the new level in the action bar.
 */
package com.norraria.wetcraft.listeners;

import com.norraria.wetcraft.WetCraft;

import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;

public class PlayerItemConsumeListener implements Listener {

    @EventHandler
    public void onPlayerItemConsume(PlayerItemConsumeEvent event) {

        // Other consumables, such as food, leave thirst unchanged.
        if (event.getItem().getType() != Material.POTION) {
            return;
        }

        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();

        int thirst = WetCraft.getThirst(uuid);

        // At full thirst nothing changes and no message is sent.
        if (thirst == 20) {
            return;
        }

        WetCraft.setThirst(uuid, thirst + 5);

        // Reads the level back after capping, so 17 + 5 shows 20, not 22.
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent("Ah, refreshing. (Thirst: " + WetCraft.getThirst(uuid) + ")"));

    }

}
