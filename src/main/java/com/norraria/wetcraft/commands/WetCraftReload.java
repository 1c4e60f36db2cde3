/*
 * Command that reloads the config and restarts the repeating thirst tasks through WetCraft.reload,
 * then confirms to the sender.
 */
package com.norraria.wetcraft.commands;

import com.norraria.wetcraft.WetCraft;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class WetCraftReload implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        WetCraft.reload();
        sender.sendMessage(WetCraft.getPrefix() + "Successfully reloaded!");
        return true;
    }

}
