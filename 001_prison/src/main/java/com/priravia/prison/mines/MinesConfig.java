/*
 * Loads the YAML file from the plugin's data folder on the first getConfig call and then reuses
 * that object, so edits stay in memory until save writes them back. A failed save is logged and
 * not thrown. saveDefaultConfig copies the bundled file only when none exists yet.
 */
package com.priravia.prison.mines;

import com.priravia.prison.Prison;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * mines.yml in the plugin's data folder.
 */
public class MinesConfig {
	private String name;
	private File file;
	private YamlConfiguration config;
	
	public MinesConfig() {
		this("mines.yml");
	}
	
	protected MinesConfig(String name) {
		this.name = name;
		// Prison.get() must already be set, so this can only be built after Prison.onEnable has
		// stored its instance.
		this.file = new File(Prison.get().getDataFolder(), name);
	}
	
	public YamlConfiguration getConfig() {
		if (config == null)
			config = YamlConfiguration.loadConfiguration(file);
		return config;
	}
	
	public void save() {
		try {
			getConfig().save(file);
		} catch (IOException e) {
			Prison.get().logger().severe("Could not save " + name + ": " + e.getMessage());
		}
	}
	
	/**
	 * Writes the jar's default file when none is there.
	 */
	public void saveDefaultConfig() {
		if (!file.exists())
			Prison.get().saveResource(name, false);
	}
}
