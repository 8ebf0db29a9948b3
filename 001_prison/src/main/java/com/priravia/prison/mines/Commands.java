/*
 * Routes the mines and mine command labels to a subcommand, chosen by the lowercased first
 * argument from a fixed table built in the constructor. Any sender that is not a player gets a
 * refusal. With no arguments the sender gets the help text, and an unknown name gets the not-found
 * message. The subcommand receives the whole args array, first entry included.
 */
package com.priravia.prison.mines;

import com.priravia.prison.MessageUtil;
import com.priravia.prison.mines.cmd.CmdAddBlock;
import com.priravia.prison.mines.cmd.CmdCreate;
import com.priravia.prison.mines.cmd.CmdDelete;
import com.priravia.prison.mines.cmd.CmdHelp;
import com.priravia.prison.mines.cmd.CmdList;
import com.priravia.prison.mines.cmd.CmdRemoveBlock;
import com.priravia.prison.mines.cmd.CmdReload;
import com.priravia.prison.mines.cmd.CmdReset;
import com.priravia.prison.mines.cmd.Subcommand;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	/**
	 * Keys are lowercase so they match the lowercased first argument.
	 */
	HashMap<String, Subcommand> cmds = new HashMap<String, Subcommand>();
	
	public Commands() {
		cmds.put("add", new CmdAddBlock());
		cmds.put("create", new CmdCreate());
		cmds.put("help", new CmdHelp());
		cmds.put("reset", new CmdReset());
		cmds.put("list", new CmdList());
		cmds.put("reload", new CmdReload());
		cmds.put("delete", new CmdDelete());
		cmds.put("remove", new CmdRemoveBlock());
	}
	 
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You must be a player to use this command.");
			// Returning true here, as on every path, keeps Bukkit from printing the command's
			// usage text.
			return true;
		}
		
		// Labels other than mines or mine, with case ignored, fall through and do nothing.
		if(label.equalsIgnoreCase("mines") || label.equalsIgnoreCase("mine")) {
			if(args.length == 0) {
				sender.sendMessage(help());
				return true;
			}
			
			String subName = args[0].toLowerCase();
			Subcommand subcommand = cmds.get(subName);
			
			if(subcommand == null) {
				sender.sendMessage(MessageUtil.cmdNotFound);
				return true;
			}
			
			// args[0] is still the subcommand name, so a subcommand finds its own arguments from
			// index 1 on.
			subcommand.run((Player) sender, args);
		}
		
		return true;
	}
	
	/**
	 * Each array entry is sent as its own chat line, and the § codes set the colours.
	 */
	public static String[] help() {
		String[] helpMessage = {"§6========{§cPrison§6}========", "            §6Mines",
				"§c/mines create <name> - §6Create a mine.", 
				"§c/mines reset <name> - §6Resets a mine.",
				"§c/mines add <name> <blockID:data> <chance>% - §6Adds a block to the mine.",
				"§c/mines list - §6Lists all loaded mines.",
				"§c/mines delete <name> - §6Delete a mine."};
		return helpMessage;
	}
}
