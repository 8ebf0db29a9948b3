// Stand-in (stubs/) for the game server's API: static access to the one running server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}
}
