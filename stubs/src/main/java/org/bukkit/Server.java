// Stand-in (stubs/) for the game server: one world, its players, the plug-ins and their commands.
package org.bukkit;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Server {
	final File folder;
	final World world = new World("world");
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final PluginManager pluginManager = new PluginManager();
	final ServicesManager servicesManager = new ServicesManager();
	final Logger logger = Logger.getAnonymousLogger();
	JavaPlugin plugin;

	final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			logger.info(message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String node) {
			return true;
		}
	};

	/**
	 * Starts the server in the given folder: the stand-in plug-ins and Vault's services first, then
	 * the plug-in whose plugin.yml is on the classpath.
	 */
	@SuppressWarnings("unchecked")
	public Server(File folder, final PrintStream out) throws ReflectiveOperationException {
		this.folder = folder;
		Bukkit.server = this;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				String level = record.getLevel() == Level.INFO ? "" : record.getLevel() + " ";
				out.println(ChatColor.stripColor(level + record.getMessage()));
			}

			public void flush() {
				out.flush();
			}

			public void close() {
			}
		});
		load("PermissionsEx", new PermissionsEx());
		WorldEditPlugin worldEdit = load("WorldEdit", new WorldEditPlugin());
		command("/pos1", null).setExecutor(worldEdit);
		command("/pos2", null).setExecutor(worldEdit);
		servicesManager.register(Permission.class, new Permission());
		servicesManager.register(Economy.class, new Economy());

		Map<String, Object> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) yml.get("commands");
		for (Map.Entry<String, Map<String, Object>> entry : cmds.entrySet()) {
			Object aliases = entry.getValue() == null ? null : entry.getValue().get("aliases");
			command(entry.getKey(), aliases instanceof List ? (List<String>) aliases : aliases == null ? null : List.of(aliases.toString()));
		}
		plugin = load((String) yml.get("name"), (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance());
	}

	private <T extends JavaPlugin> T load(String name, T plugin) {
		plugin.load(name, new File(folder, "plugins/" + name));
		pluginManager.register(plugin);
		pluginManager.enablePlugin(plugin);
		return plugin;
	}

	private PluginCommand command(String name, List<String> aliases) {
		PluginCommand command = new PluginCommand();
		commands.put(name, command);
		if (aliases != null)
			for (String alias : aliases)
				commands.put(alias, command);
		return command;
	}

	/**
	 * Runs a command line as the sender typed it, without the leading slash; the label is the
	 * name or alias as typed.
	 */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		String label = words[0].startsWith("/") ? words[0].substring(1) : words[0];
		PluginCommand command = commands.get(label.toLowerCase());
		// Here dispatch returns nothing, where Bukkit's dispatchCommand returns whether a command
		// was found.
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command: " + label);
			return;
		}
		command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length));
	}

	public void stop() {
		if (plugin != null)
			pluginManager.disablePlugin(plugin);
		plugin = null;
	}

	public Logger getLogger() {
		return logger;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * Only an exact name matches here, while Bukkit's getPlayer also finds an online player from a
	 * case-insensitive start of the name.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/**
	 * This only logs the message, where Bukkit sends it to each online player and returns how many
	 * got it.
	 */
	public void broadcastMessage(String message) {
		logger.info("[broadcast] " + message);
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}
}
