/*
 * Handles the rank commands and picks the branch by the label the player typed. "ranks" lists
 * every rank with its price, "rankup" promotes the sending player, and "prisonranks" or its alias
 * "pranks" lets holders of the manage permission add or remove rank prices. Adding and removing
 * both write and save the ranks config, then clear the in-memory rank list and rebuild it with
 * initRanks so the change takes effect at once. Every path returns true, so the server never
 * prints its own usage text.
 */
package com.priravia.prison.ranks;

import com.priravia.prison.Config;
import com.priravia.prison.MessageUtil;
import com.priravia.prison.Prison;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

    Ranks ranks;

    public Commands(Ranks ranks) {
        this.ranks = ranks;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (label.equalsIgnoreCase("ranks")) {
            sender.sendMessage("§6=========§4§l{§6§lRanks§4§l}§6=========");
            for (Rank rank : ranks.getRanks()) {
                // BigDecimal keeps the double's exact value for formatting; a price of 1500 prints
                // as "1,500.00".
                String price = new DecimalFormat("#,###.00").format(new BigDecimal(rank.getPrice()));
                sender.sendMessage(rank.getPrefix() + "§7: §f$" + price);
            }
            sender.sendMessage("§6=========================");
            return true;
        }
        if (label.equalsIgnoreCase("rankup")) {
            // Promotion goes by the sender's name and is allowed only for players.
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.RED + "You must be a player to use this command.");
                return true;
            }
            ranks.promote(sender.getName(), true);
        } else if (label.equalsIgnoreCase("prisonranks") || label.equalsIgnoreCase("pranks")) {
            if (!sender.hasPermission("prison.ranks.manage")) {
                sender.sendMessage(MessageUtil.noPermission);
                return true;
            }
            // With no arguments, the same help listing as "help" is shown.
            if (args.length < 1) {
                sender.sendMessage("§6=========§4§l{§6§lHelp§4§l}§6=========");
                sender.sendMessage("§6/prisonranks add <rank> <price> - §cAdd a rank to config.");
                sender.sendMessage("§6/prisonranks remove <rank> - §cRemove a rank from config.");
                sender.sendMessage("§6/prisonranks help - §cShows this message.");
                sender.sendMessage("§6=========================");
                return true;
            }
            if (args[0].equalsIgnoreCase("add")) {
                if (args.length < 3) {
                    sender.sendMessage(Config.prefix + "§cUsage: §6/prisonranks add <rank> <price>");
                    return true;
                }
                String rankName = args[1];
                String priceString = args[2];
                // Validate given rank
                if (Prison.get().getPermission().getGroup(rankName) == null) {
                    sender.sendMessage(Config.prefix + "§cThat rank does not exist!");
                    return true;
                }
                // Validate price
                if (priceString.contains("$")) priceString = priceString.replace("$", "");
                double price; try {
                    price = Double.parseDouble(priceString);
                } catch (NumberFormatException e) {
                    sender.sendMessage(Config.prefix + "§cInvalid price!");
                    return true;
                }
                // Save to config
                ranks.config.getConfig().set("ranks." + rankName + ".price", price);
                ranks.config.save();
                Rank rank = ranks.getRank(rankName);
                if (rank == null) {
                    sender.sendMessage(Config.prefix + "§cThat rank could not be loaded. Check your config.");
                    return true;
                }
                sender.sendMessage(Config.prefix + "§2Successfully added rank "  + rank.getPrefix() +
                        "§2 to config! Reloading ranks...");
                // Clearing first means initRanks starts from an empty list.
                ranks.ranks.clear();
                ranks.initRanks();
                sender.sendMessage(Config.prefix + "§2Reloaded!");
            } else if (args[0].equalsIgnoreCase("remove")) {
                if (args.length < 2) {
                    sender.sendMessage(Config.prefix + "§cUsage: §6/prisonranks remove <rank>");
                    return true;
                }
                String rankName = args[1];
                // Two checks must pass: ranks.isRank must accept the name, and the rank must also
                // have a price entry in config.
                if (!ranks.isRank(rankName)) {
                    sender.sendMessage(Config.prefix + "§cThat rank could not be found.");
                    return true;
                }
                if (ranks.config.getConfig().get("ranks." + rankName + ".price") == null) {
                    sender.sendMessage(Config.prefix + "§cThat rank is not loaded in config!");
                    return true;
                }
                // Nulling "ranks.<name>" removes the rank's whole section, not only its price.
                ranks.config.getConfig().set("ranks." + rankName, null);
                ranks.config.save();
                sender.sendMessage(Config.prefix + "§2Successfully removed rank " + rankName +
                        " from config. Reloading ranks...");
                ranks.ranks.clear();
                ranks.initRanks();
                sender.sendMessage(Config.prefix + "§2Reloaded!");
            } else if (args[0].equalsIgnoreCase("help")) {
                sender.sendMessage("§6=========§4§l{§6§lHelp§4§l}§6=========");
                sender.sendMessage("§6/prisonranks add <rank> <price> - §cAdd a rank to config.");
                sender.sendMessage("§6/prisonranks remove <rank> - §cRemove a rank from config.");
                sender.sendMessage("§6/prisonranks help - §cShows this message.");
                sender.sendMessage("§6=========================");
                return true;
            }
        }
        // Reached after a rankup, an add or remove, or an unknown first argument; an unknown
        // argument gets no reply.
        return true;
    }
}
