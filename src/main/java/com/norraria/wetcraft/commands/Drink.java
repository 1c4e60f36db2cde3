/*
 * Command that sets thirst to full, 20. With no argument it refills the sending player; with a
 * name it refills that player, tells them if they are online, and confirms to the sender.
 */
package com.norraria.wetcraft.commands;

import com.norraria.wetcraft.WetCraft;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Drink implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length < 1) {
            if (sender instanceof Player) {
                WetCraft.setThirst(((Player) sender).getUniqueId(), 20);
                sender.sendMessage(WetCraft.getPrefix() + "You feel refreshed.");
                return true;
            }
            // A sender that is not a player and gives no name gets false, which makes Bukkit show
            // the command's usage.
            return false;
        }

        OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
        // The target's level is set whether or not they are online, and it takes effect from their
        // stored entry.
        WetCraft.setThirst(target.getUniqueId(), 20);

        if (target.isOnline()) {
            ((Player) target).sendMessage(WetCraft.getPrefix() + "You are no longer thirsty.");
        }

        sender.sendMessage(WetCraft.getPrefix() + "Successfully refreshed " + target.getName() + "!");

        return true;
    }

}
