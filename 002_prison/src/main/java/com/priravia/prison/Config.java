package com.priravia.prison;

import java.util.List;

/*
 * This class is responsible for loading and caching the configuration values of
 * the plugin.
 */
public class Config {

	//should we load mines?
	public static boolean enableMines;
	// should we load ranks?
	public static boolean enableRanks;
	//plugin chat prefix
	public static String prefix;
	//list of warnings when mines will reset
	public static List<Integer> resetWarnings;
	//delay between mine resets
	public static int resetDelay;
	
	public static boolean fill;
	public static boolean showScoreboard;
	public static String scoreboardTitle;
	
	/**
	 * Each call rereads the plugin config and overwrites the shared static fields, so every reader
	 * sees the latest values.
	 */
	public Config() {
		
		enableMines = Prison.get().getConfig().getBoolean("enableMines");
		enableRanks = Prison.get().getConfig().getBoolean("enableRanks");
		// The prefix always ends with one space so message text can follow it directly.
		prefix = Prison.color(Prison.get().getConfig().getString("prefix") + " ");
		resetDelay = Prison.get().getConfig().getInt("resetTime");
		resetWarnings = Prison.get().getConfig().getIntegerList("resetWarnings");
		fill = Prison.get().getConfig().getBoolean("fill");
	}
}
