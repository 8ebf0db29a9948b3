// Stand-in (stubs/) for a plug-in: its name, data folder, config.yml, commands and logger.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
	private String name;
	private File dataFolder;
	private Logger logger;
	private YamlConfiguration config;

	/**
	 * Called by the stand-in server once, before the plug-in is enabled.
	 */
	public final void load(final String name, File dataFolder) {
		this.name = name;
		this.dataFolder = dataFolder;
		logger = new Logger(name, null) {
			@Override
			public void log(LogRecord record) {
				record.setMessage("[" + name + "] " + record.getMessage());
				super.log(record);
			}
		};
		logger.setParent(getServer().getLogger());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}

	public InputStream getResource(String file) {
		return getClass().getClassLoader().getResourceAsStream(file);
	}

	/**
	 * Copies the jar's file into the data folder, keeping one already there unless replace.
	 */
	public void saveResource(String file, boolean replace) {
		File target = new File(dataFolder, file);
		if (target.exists() && !replace)
			return;
		target.getParentFile().mkdirs();
		try (InputStream in = getResource(file)) {
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	public YamlConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	/**
	 * Reads config.yml from the data folder over the jar's config.yml.
	 */
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getResource("config.yml"), StandardCharsets.UTF_8)));
	}
}
