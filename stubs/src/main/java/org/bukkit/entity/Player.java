// Stand-in (stubs/) for an online player: a position, granted permissions and messages.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private Location location;
	public final Set<String> permissions = new HashSet<String>();

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().getLogger().info("[" + name + "] " + message);
	}

	/**
	 * Only nodes added to permissions count, whereas Bukkit also grants unset nodes to operators.
	 */
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}
}
