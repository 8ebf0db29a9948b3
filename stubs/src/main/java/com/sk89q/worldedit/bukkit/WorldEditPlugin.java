// Stand-in (stubs/) for the WorldEdit plug-in: //pos1 and //pos2 set a player's corners at their block.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.bukkit.selections.Selection;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldEditPlugin extends JavaPlugin implements CommandExecutor {
	private final Map<String, Location[]> corners = new HashMap<String, Location[]>();

	/**
	 * Null until both corners are set.
	 */
	public Selection getSelection(Player player) {
		Location[] both = corners.get(player.getName());
		return both == null || both[0] == null || both[1] == null ? null : new Selection(both[0], both[1]);
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player player)) {
			sender.sendMessage("Only a player can select.");
			return true;
		}
		Location l = player.getLocation();
		// Any label not ending in 1 sets the second corner, and this stub checks no permission,
		// unlike WorldEdit, whose position commands require one.
		int corner = label.endsWith("1") ? 0 : 1;
		corners.computeIfAbsent(player.getName(), key -> new Location[2])[corner] = new Location(l.getWorld(), l.getBlockX(), l.getBlockY(), l.getBlockZ());
		player.sendMessage((corner == 0 ? "First" : "Second") + " position set to (" + l.getBlockX() + ", " + l.getBlockY() + ", " + l.getBlockZ() + ").");
		return true;
	}
}
