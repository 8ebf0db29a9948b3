/*
 * Loads rank definitions from the "ranks" config section into an ordered list whose ids match list
 * positions, and moves players up that list by swapping permission groups. The constructor sets
 * the static instance, loads the config, builds the list, looks up the Vault permission service
 * and registers the command executor, so get() and the permission field depend on construction
 * having run. getUserInfo finds a player's current rank by matching their primary group against
 * the list and picks the next one by id. promote uses that result, optionally charges the rank
 * price through the economy, then calls changeRank, which adds the new group and removes the old
 * one.
 */
package com.priravia.prison.ranks;

import com.priravia.prison.Config;
import com.priravia.prison.Prison;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

import ru.tehkode.permissions.PermissionGroup;
import ru.tehkode.permissions.PermissionUser;

public class Ranks {
	
	/**
	 * Each rank's id equals its index here; initRanks assigns ids that way and removeFromList
	 * renumbers to keep it.
	 */
	List<Rank> ranks = new ArrayList<Rank>();
	RanksConfig config;
	Prison plugin = Prison.get();
	
	/**
	 * Vault permission service, set by setupPermissions; it stays null if no provider is
	 * registered.
	 */
	Permission permission = null;
	private static Ranks instance;
	
	
	/**
	 * The constructor ignores the returned flag, so a missing provider only shows up later when
	 * the permission field is used.
	 */
	private boolean setupPermissions() {
        RegisteredServiceProvider<Permission> permissionProvider = plugin.getServer().getServicesManager().getRegistration(Permission.class);
        if (permissionProvider != null) {
            permission = permissionProvider.getProvider();
        }
        return (permission != null);
    }

	
	
	/**
	 * Returns null until a Ranks has been constructed.
	 */
	public static Ranks get() {
		return instance;
	}
	
	public Ranks() {
		instance = this;
		config = new RanksConfig();
		config.saveDefaultConfig();
		initRanks();
		setupPermissions();
		Commands cmds = new Commands(this);
		plugin.getCommand("ranks").setExecutor(cmds);
		plugin.getCommand("rankup").setExecutor(cmds);
		plugin.getCommand("prisonranks").setExecutor(cmds);
	}
	
	
	public void initRanks() {
		Set<String> rlist;
		try {
			// getConfigurationSection returns null when the section is absent, so the
			// NullPointerException here means no ranks section exists.
			rlist = config.getConfig().getConfigurationSection("ranks").getKeys(false);
		}
		catch (NullPointerException e) {
			plugin.logger().info("&2[Ranks] Loaded 0 ranks!");
			return;
		}
		if (rlist.size() == 0) {
			plugin.logger().info("&2[Ranks] Loaded 0 ranks!");
			return;
		}
		// Starting at -1 gives the first added rank id 0, and count only grows when a rank is
		// added, so skipped keys leave no gaps: with keys a, x, b and no group x, a gets 0 and b
		// gets 1.
		int count = -1;
		for (String s : rlist) {
			if (isRank(s)) {
				Rank rank = new Rank();
				rank.setId(count + 1);
				rank.setName(s);
				rank.setGroup(plugin.getPermission().getGroup(s));
				rank.setPrefix(Prison.color(plugin.getPermission().getGroup(s).getPrefix()));
				rank.setSuffix(Prison.color(plugin.getPermission().getGroup(s).getSuffix()));
				// A missing price reads as 0, which promote treats as free.
				rank.setPrice(config.getConfig().getDouble("ranks." + s + ".price"));
				PermissionGroup group = plugin.getPermission().getGroup(s);
				if (group != null) {
					rank.setGroup(group);
				}
				else {
					plugin.logger().info("&c[Ranks] Error - Group " + s + " could not be found.");
					continue;
				}
				ranks.add(rank);
				++count;
			}
		}
		plugin.logger().info("&2[Ranks] Loaded " + ranks.size() + " ranks!");
	}
	
	
	public List<Rank> getRanks() {
		return ranks;
	}
	
	public UserInfo getUserInfo(String name) {
		UserInfo info = null;
		Player player = Bukkit.getPlayer(name);
		if (player != null) {
			info = new UserInfo();
			info.setPlayer(player);
			Rank currentRank = null;
			Rank nextRank = null;
			for (Rank rank : ranks) {
					// The primary group is looked up in the player's current world.
					String primaryGroup = permission.getPrimaryGroup(player.getWorld().getName(), player.getName());
					if (rank.getName().equalsIgnoreCase(primaryGroup)) {
						currentRank = rank;
						// The last rank has no successor: with 3 ranks and current id 2, 2 + 1 >=
						// 3 gives null.
						if (currentRank.getId() + 1 >= ranks.size()) {
							nextRank = null;
							continue;
						}
						else {
							nextRank = ranks.get(currentRank.getId() + 1);
						}
					}
			}
			info.setCurrentRank(currentRank);
			info.setNextRank(nextRank);
			
			
		}
		return info;
	}
	
	public void promote(String name, boolean buy) {
		List<Rank> ranks = getRanks();

		if (ranks.size() == 0) {
			if (buy)
				Bukkit.getPlayer(name).sendMessage(Config.prefix + "§cYou've already reached the highest rank! (No ranks loaded)");
				else {
					Bukkit.getPlayer(name).sendMessage(Config.prefix + "§cThat player has already reached the highest rank! (No ranks loaded)");
				}
			return;
		}
		Rank currentRank = null;
		Rank nextRank = null;
		// An offline player yields null info, and then nothing is sent.
		UserInfo info = getUserInfo(name);
		if (info != null) {
			currentRank = info.getCurrentRank();
			nextRank = info.getNextRank();
			// A player holding none of the listed ranks is promoted to the first one.
			if (nextRank == null && currentRank == null) {
				nextRank = ranks.get(0);
			}
			if (nextRank != null) {
			boolean paid = true;
			if (buy) {
				if (nextRank.getPrice() != 0.00) {
					if (plugin.getEconomy().has(info.getPlayer().getName(), nextRank.getPrice())) {
						plugin.getEconomy().withdrawPlayer(info.getPlayer().getName(), nextRank.getPrice());
					}
					else {
						if (info.getPlayer() != null) {
							// The shortfall is price minus balance, for example 1500 - 250 = 1250,
							// shown as "1,250.00".
							double amountNeededD = nextRank.getPrice() - plugin.getEconomy().getBalance(info.getPlayer().getName());
							String amountNeeded = new DecimalFormat("#,###.00").format(new BigDecimal(amountNeededD));
							info.getPlayer().sendMessage(Config.prefix + "§cYou need §d$" + amountNeeded + "§c to purchase " + nextRank.getPrefix());
							paid = false;
						}
					}
				}
			}
			// When buy is false, paid stays true, so the promotion costs nothing.
			if (paid) {
				changeRank(info.getPlayer().getName(), currentRank, nextRank, info.getPlayer().getWorld());
				info.getPlayer().sendMessage(Config.prefix + "§2You have been promoted to " + nextRank.getPrefix() + ".");
				Bukkit.broadcastMessage(Config.prefix + "§d" + info.getPlayer().getName() + "§2 has been promoted to " + nextRank.getPrefix());
			}
			}
			else {
				if (buy) {
					info.getPlayer().sendMessage(Config.prefix + "§cYou've already reached the highest rank!");
				}
				else {
					info.getPlayer().sendMessage(Config.prefix + "§cThat player has already reached the highest rank!");
				}
			}
			
		}
	}
	
	/**
	 * Any existing permission group counts as a rank, whether or not it is in the loaded list.
	 */
	public boolean isRank(String rankName) {
		if (plugin.getPermission().getGroup(rankName) == null) return false;
		return true;
	}
	
	/**
	 * The player's groups in the given world are checked first, then the groups with no world.
	 */
	public boolean inGroup(World world, String name, String group) {
	    String[] groupList = permission.getPlayerGroups(world.getName(), name);
	    for (String playerGroup : groupList) {
	        if (playerGroup.equalsIgnoreCase(group)) {
	            return true;
	        }
	    }
	    String[] globalList = permission.getPlayerGroups((String) null, name);
	    for (String playerGroup : globalList) {
	        if (playerGroup.equalsIgnoreCase(group)) {
	            return true;
	        }
	    }
	    return false;
	}
	
	/**
	 * Builds a new Rank rather than looking one up in the list, so its id is left unset.
	 */
	public Rank getRank(String s) {
		if (!isRank(s)) {
			plugin.logger().info("&c[Ranks] Error - Group " + s + " could not be found.");
			return null;
		}
		Rank rank = new Rank();
		rank.setName(s);
		rank.setGroup(plugin.getPermission().getGroup(s));
		rank.setPrefix(Prison.color(plugin.getPermission().getGroup(s).getPrefix()));
		rank.setSuffix(Prison.color(plugin.getPermission().getGroup(s).getSuffix()));
		rank.setPrice(config.getConfig().getDouble("ranks." + s + ".price"));
		PermissionGroup group = plugin.getPermission().getGroup(s);
		if (group != null) {
			rank.setGroup(group);
		}
		else {
			plugin.logger().info("&c[Ranks] Error - Group " + s + " could not be found.");
			return null;
		}
		return rank;
		
	}
	
	@SuppressWarnings("deprecation")
	public boolean changeRank(String name, Rank currentRank, Rank newRank, World world) {
		// Groups are changed globally rather than in the given world
		world = null;
		PermissionUser user = plugin.getPermission().getUser(name);
		// promote ignores this result and still sends the promotion messages.
		if (user == null) {
			return false;
		}
		 // The new group is added before the old one is removed.
		 permission.playerAddGroup(world, name, newRank.getName());
		 if (currentRank != null) {
			 permission.playerRemoveGroup(world, name, currentRank.getName());
		 }
		return true;
	}
	
	/**
	 * Names match case-sensitively, and only the first match is removed.
	 */
	public void removeFromList(String rankName) {
		for (int i = 0; i < ranks.size(); i++) {
			Rank rank = ranks.get(i);
			if (rank.getName().equals(rankName)) {
				ranks.remove(i);
				// The ranks after it move up one place, so their ids follow their list index again.
				for (int j = i; j < ranks.size(); j++) {
					ranks.get(j).setId(j);
				}
				break;
			}
		}
	}
}
