package com.priravia.prison.ranks;

import com.priravia.prison.mines.MinesConfig;

/**
 * ranks.yml in the plugin's data folder, kept the same way as mines.yml.
 */
public class RanksConfig extends MinesConfig {
	
	public RanksConfig() {
		super("ranks.yml");
	}
}
