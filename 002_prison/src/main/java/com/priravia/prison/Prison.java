/*
 * Serves as the plugin's entry point. It stores itself as a static singleton, writes and reloads
 * config.yml, and then builds the mines and ranks parts only when their Config flags allow it.
 * Signs and the shop are built every time. If mines fail to load, the error is logged and the rest
 * still starts. Other classes reach the logger, the PermissionsEx manager and the Vault economy
 * through get().
 */
package com.priravia.prison;

import com.priravia.prison.mines.Mines;
import com.priravia.prison.ranks.Ranks;
import com.priravia.prison.shop.Shop;
import com.priravia.prison.signs.Signs;
import com.sk89q.worldedit.bukkit.WorldEditPlugin;

import java.io.IOException;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

/*
 * The plugin's main class: loads the config, then mines, ranks, signs and the shop.
 */
public class Prison extends JavaPlugin {

	private static Prison instance;
	//the WorldEdit plugin, for selections
	public WorldEditPlugin we;
	
	public static Prison get() {
		return instance;
	}
	
	@Override
	public void onEnable() {
		// This must come first, because constructors such as MinesConfig's call Prison.get() while
		// the parts below are built.
		instance = this;
		saveDefaultConfig();
		reloadConfig();
		new Config();
		we = (WorldEditPlugin) getServer().getPluginManager().getPlugin("WorldEdit");
		if (Config.enableMines) {
			try {
				new Mines();
			} catch (IOException | InvalidConfigurationException e) {
				logger().severe("[Mines] Could not load the mines: " + e.getMessage());
			}
		}
		if (Config.enableRanks)
			new Ranks();
		new Signs();
		new Shop();
	}
	
	@Override
	public void onDisable() {
		if (Mines.i() != null)
			getServer().getScheduler().cancelTask(Mines.i().getResetId());
	}
	
	public Logger logger() {
		return getLogger();
	}
	
	public PermissionManager getPermission() {
		return PermissionsEx.getPermissionManager();
	}
	
	public Economy getEconomy() {
		return getServer().getServicesManager().getRegistration(Economy.class).getProvider();
	}
	
	/**
	 * Turns & colour codes into § codes, e.g. "&cRed" into "§cRed".
	 */
	public static String color(String text) {
		// Only colour and format letters are turned into codes. For example, "&cRed" becomes
		// "§cRed", while "&x" stays as it is.
		return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "§$1");
	}
}
