// Stand-in (stubs/) for whoever runs a command: the console or a player.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	default void sendMessage(String[] messages) {
		for (String message : messages)
			sendMessage(message);
	}

	String getName();

	boolean hasPermission(String node);
}
