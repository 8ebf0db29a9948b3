// Stand-in (stubs/): the server's console. Each line is a command or a verb that acts for players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Map;
import java.util.TreeMap;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Console {
	public final Server server;

	public Console(File folder, PrintStream out) throws ReflectiveOperationException {
		server = new Server(folder, out);
	}

	/**
	 * Starts the server in the given folder, else in the working folder.
	 */
	public static void main(String[] args) throws Exception {
		Console console = new Console(new File(args.length > 0 ? args[0] : "."), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && console.run(line))
			;
		console.server.stop();
	}

	/**
	 * Runs one console line; false after stop.
	 */
	public boolean run(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			switch (w[0]) {
			case "":
				break;
			case "as":
				server.dispatch(player(w[1]), line.trim().split("\\s+", 3)[2]);
				break;
			case "join":
				Location at = new Location(server.world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
				if (server.players.containsKey(w[1]))
					server.players.get(w[1]).teleport(at);
				else
					server.players.put(w[1], new Player(w[1], at));
				break;
			case "group":
				PermissionsEx.getPermissionManager().setGroup(w[1], line.trim().split("\\s+", 3)[2]);
				break;
			case "user":
				PermissionUser user = PermissionsEx.getPermissionManager().getUser(w[1]);
				user.groups.clear();
				user.groups.add(w[2]);
				break;
			case "perm":
				player(w[1]).permissions.add(w[2]);
				break;
			case "money":
				economy().setBalance(w[1], Double.parseDouble(w[2]));
				break;
			case "sign":
				Block block = block(w, 2);
				block.setTypeIdAndData(Material.SIGN_POST.getId(), (byte) 0, false);
				String[] lines = (line.trim().split("\\s+", 6)[5] + "|||").split("\\|", -1);
				for (int i = 0; i < 4; i++)
					block.getState().setLine(i, lines[i]);
				server.pluginManager.callEvent(new SignChangeEvent(player(w[1]), lines));
				break;
			case "click":
				server.pluginManager.callEvent(new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_BLOCK, block(w, 2)));
				break;
			case "wait":
				// Game time moves only here. A real server ticks 20 times a second by itself,
				// while this console runs 1200 scheduler ticks per minute asked for and none
				// between lines.
				for (int i = 0; i < Integer.parseInt(w[1]) * 1200; i++)
					server.scheduler.tick();
				break;
			case "blocks":
				Map<String, Integer> counts = new TreeMap<String, Integer>();
				for (int x = Math.min(i(w[1]), i(w[4])); x <= Math.max(i(w[1]), i(w[4])); x++)
					for (int y = Math.min(i(w[2]), i(w[5])); y <= Math.max(i(w[2]), i(w[5])); y++)
						for (int z = Math.min(i(w[3]), i(w[6])); z <= Math.max(i(w[3]), i(w[6])); z++)
							counts.merge(server.world.getBlockAt(x, y, z).getTypeId() + ":" + server.world.getBlockAt(x, y, z).getData(), 1, Integer::sum);
				server.console.sendMessage("blocks " + counts);
				break;
			case "info":
				Player p = player(w[1]);
				Location l = p.getLocation();
				server.console.sendMessage(p.getName() + " at " + l.getX() + " " + l.getY() + " " + l.getZ() + ", groups "
						+ PermissionsEx.getPermissionManager().getUser(p.getName()).groups + ", balance " + economy().getBalance(p.getName()));
				break;
			case "stop":
				server.stop();
				return false;
			default:
				server.dispatch(server.console, line);
			}
		} catch (IndexOutOfBoundsException e) {
			server.console.sendMessage("Too few arguments: " + line);
		} catch (IllegalArgumentException e) {
			server.console.sendMessage("Wrong argument: " + e.getMessage());
		}
		return true;
	}

	private Player player(String name) {
		if (!server.players.containsKey(name))
			throw new IllegalArgumentException("no player " + name + " online");
		return server.players.get(name);
	}

	private Block block(String[] w, int from) {
		return server.world.getBlockAt(i(w[from]), i(w[from + 1]), i(w[from + 2]));
	}

	private static int i(String number) {
		return Integer.parseInt(number);
	}

	private Economy economy() {
		return server.servicesManager.getRegistration(Economy.class).getProvider();
	}
}
