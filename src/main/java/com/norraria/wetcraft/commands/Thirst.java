/*
 * Command that reports a player's thirst level: operators may name any player, while other senders
 * always see their own.
 */
package com.norraria.wetcraft.commands;

import com.norraria.wetcraft.WetCraft;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Thirst implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        OfflinePlayer target;
        // A non-operator's argument is ignored, and their own level is shown instead.
        if (args.length > 0 && sender.isOp()) {
            target = Bukkit.getOfflinePlayer(args[0]);
        } else if (sender instanceof OfflinePlayer) {
            target = (OfflinePlayer) sender;
        } else {
            // With no usable target the command returns false, so usage is shown.
            return false;
        }

        sender.sendMessage(WetCraft.getPrefix() + target.getName() + "'s thirst level is at " + WetCraft.getThirst(target.getUniqueId()));
        return true;
    }

}
