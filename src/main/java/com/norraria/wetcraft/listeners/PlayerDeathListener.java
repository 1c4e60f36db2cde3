/*
 * Resets a dying player's thirst to full, 20, so they come back without the dehydration damage.
 */
package com.norraria.wetcraft.listeners;

import com.norraria.wetcraft.WetCraft;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathListener implements Listener {

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        WetCraft.setThirst(event.getEntity().getUniqueId(), 20);
    }

}
