/*
 * Keeps the loaded mines by name and runs the timed reset of all of them. The constructor stores
 * itself as the instance returned by i(), which Mine's constructor reads. It then loads mines from
 * the config file, registers the command executor and schedules a task that runs once a minute.
 * That task counts resetClock down, broadcasts warnings at the configured minutes and regenerates
 * every mine when the clock reaches zero.
 */
package com.priravia.prison.mines;

import com.priravia.prison.Config;
import com.priravia.prison.MessageUtil;
import com.priravia.prison.Prison;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.scheduler.BukkitScheduler;

public class Mines {
	public HashMap<String, Mine> mines = new HashMap<String, Mine>();
	public MinesConfig conf;
	private static Mines instance;

	/**
	 * Minutes left until the next reset. It starts at 0, so the first tick with mines present
	 * resets at once.
	 */
	public int resetClock;
	public int resetDelay;
	
	/**
	 * Scheduler task id, and -1 until the task is scheduled.
	 */
	int resetId = -1;
	
	public static Mines i() {
		return instance;
	}
	
	public Mines() throws IOException, InvalidConfigurationException {
		// This must come first, because load() builds Mine objects whose constructor reads i().
		instance = this;
		conf = new MinesConfig();
		conf.saveDefaultConfig();
		load();
		Prison.get().getCommand("mines").setExecutor(new Commands());
		
		// The task reads this copied field, not Config.resetDelay.
		resetDelay = Config.resetDelay;
		
		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		// Runs once a minute (1200 ticks)
		resetId = scheduler.scheduleSyncRepeatingTask(Prison.get(), new Runnable() {
			@Override
			public void run() {
					// A reset delay of 0 turns off timed resets and warnings; with no mines there
					// is nothing to count for.
					if(resetDelay == 0 || mines.isEmpty())
						return;
			        // resetClock counts down once a minute; at 0 every mine is reset and the clock
			        // restarts from resetDelay.
			        if(resetClock > 0)
						resetClock--;

					// With resetDelay 5, a reset sets the clock to 5. The next ticks give 4, 3, 2
					// and 1, and the fifth reaches 0 and resets again.
					if(resetClock == 0) {
						Bukkit.broadcastMessage(MessageUtil.resetBroadcast);
						for(Mine mine : mines.values())
							mine.regenerate();
						resetClock = resetDelay;
					} else {
						// Each listed warning equal to the clock is broadcast, so a minute listed
						// twice is broadcast twice.
						for(int warning : Config.resetWarnings) {
							if(warning == resetClock) {
								String raw = MessageUtil.resetWarning;
								// replaceAll reads <mins> as a regex, and that regex matches the
								// literal text.
								raw = raw.replaceAll("<mins>", warning + "");
								Bukkit.broadcastMessage(raw);
							}
						}
					}
			}
		}, 1200, 1200);
	}
	
	private void load() {
		Set<String> names = null;
		try {
			// A missing mines section makes getConfigurationSection return null, and calling
			// getKeys on it throws the NullPointerException caught below.
			names = conf.getConfig().getConfigurationSection("mines").getKeys(false);
		} catch(NullPointerException e) {
			Prison.get().logger().info("&2[Mines] Loaded 0 mines.");
			return;
		}
		if(names.size() == 0) {
			Prison.get().logger().info("[Mines] Loaded 0 mines.");
			return;
		}
		int loaded = 0;
		for(String name : names) {
			String root = "mines." + name + ".";
			World world = Bukkit.getWorld(conf.getConfig().getString(root + "world"));
			int minX = conf.getConfig().getInt(root + "minX"), minY = conf.getConfig().getInt(root + "minY"), minZ = conf.getConfig().getInt(root + "minZ");
			int maxX = conf.getConfig().getInt(root + "maxX"), maxY = conf.getConfig().getInt(root + "maxY"), maxZ = conf.getConfig().getInt(root + "maxZ");
			Mine mine = new Mine(name, world, minX, minY, minZ, maxX, maxY, maxZ);
			// A mine saved before any block was added has no composition section and loads empty.
			ConfigurationSection composition = conf.getConfig().getConfigurationSection(root + "composition");
			if(composition != null) {
				for(String s : composition.getKeys(false)) {
					// Keys have the id-data form written by Mine.save, so 1-0 gives id 1 and data
					// 0.
					int id = Integer.parseInt(s.split("-")[0]);
					byte data = Byte.valueOf(s.split("-")[1]);
					double chance = conf.getConfig().getDouble(root + "composition." + s);
					mine.addBlock(new Block(id, data), chance);
					mine.save();
				}
			}
			mines.put(name, mine);
			loaded++;
		}
		Prison.get().logger().info("&2[Mines] Loaded " + loaded + " mines.");
	}
	
	/**
	 * Empties only the in-memory map, and the config file stays as it is. The task then returns
	 * early until mines are added again.
	 */
	public void clear() {
		mines.clear();
	}
	
	/**
	 * Id used to cancel the repeating task through the scheduler.
	 */
	public int getResetId() {
		return resetId;
	}
}
