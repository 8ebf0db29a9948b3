package com.priravia.prison.mines;

import com.priravia.prison.Config;
import com.priravia.prison.Prison;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class Mine {
	Mines mines;
	public String name;
	public World world;
	public int minX, minY, minZ, maxX, maxY, maxZ;
	public HashMap<Block, Double> blocks = new HashMap<Block, Double>( );
	
	public Mine(String name, World world, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		this.mines = Mines.i();
		this.name = name;
		this.world = world;
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}
	
	public void save() {
		String root = "mines." + name;
		mines.conf.getConfig().set(root + ".name", name);
		mines.conf.getConfig().set(root + ".world", world.getName());
		mines.conf.getConfig().set(root + ".minX", minX);
		mines.conf.getConfig().set(root + ".minY", minY);
		mines.conf.getConfig().set(root + ".minZ", minZ);
		mines.conf.getConfig().set(root + ".maxX", maxX);
		mines.conf.getConfig().set(root + ".maxY", maxY);
		mines.conf.getConfig().set(root + ".maxZ", maxZ);
		// Written anew, so a removed block does not stay in the file.
		mines.conf.getConfig().set(root + ".composition", null);
		for(Map.Entry<Block, Double> entry : blocks.entrySet()) {
			Block b = entry.getKey();
			double chance = entry.getValue();
			// Stored as "id-data"; Mines.load splits composition keys on "-" to read them back.
			String key = b.getBlockId() + "-" + b.getData();
			mines.conf.getConfig().set(root + ".composition." + key, chance);
		}
		mines.conf.save();
	}
	
	public void addBlock(Block block, double chance) {
		blocks.put(block, chance);
	}
	
	/**
	 * Players inside the box are lifted out first, then every block in the box is rolled again.
	 */
	public void regenerate() {
		final List<CompositionEntry> probabilityMap = mapComposition(blocks);
		
		// mapComposition gives an empty composition one air entry, so the blocks themselves are checked.
		if(blocks.isEmpty()) {
			Prison.get().logger().warning("[Mines] Mine " + name + " does not have any composition set and will not regenerate.");
			return;
		}
		
		for(Player p : Bukkit.getServer().getOnlinePlayers()) {
			Location l = p.getLocation();
			
			if(withinMine(p)) {
				// The player keeps their X and Z and is placed one block above the top layer.
				if(maxY > minY)
					p.teleport(new Location(world, l.getX(), maxY + 1, l.getZ()));
				else if(minY > maxY)
					p.teleport(new Location(world, l.getX(), minY + 1, l.getZ()));
			}
		}
		
		Random rand = new Random();
		for(int x = minX; x <= maxX; x++) {
			for(int y = minY; y <= maxY; y++) {
				for(int z = minZ; z <= maxZ; z++) {
					// With fill on, only air blocks are replaced and existing blocks stay.
					if(!Config.fill) {
						double r = rand.nextDouble();
						for(CompositionEntry ce : probabilityMap) {
							// The chances are cumulative, so the first entry whose chance is at
							// least r wins, and the last entry reaches 1.0.
							if(r <= ce.getChance()) {
								world.getBlockAt(x, y, z).setTypeIdAndData(ce.getBlock().getBlockId(), ce.getBlock().getData(), false);
								break;
							}
						}
					} else {
						if(world.getBlockTypeIdAt(x, y, z) == Material.AIR.getId()) {
							double r = rand.nextDouble();
							for(CompositionEntry ce : probabilityMap) {
								if(r <= ce.getChance()) {
									world.getBlockAt(x, y, z).setTypeIdAndData(ce.getBlock().getBlockId(), ce.getBlock().getData(), false);
									break;
								}
							}
						}
					}
				}
			}
			
		}
	}
	
	/**
	 * Bounds are inclusive and are compared against the block the player stands in, in the mine's
	 * world only.
	 */
	private boolean withinMine(Player p) {
		Location l = p.getLocation();
		if(l.getWorld().equals(world) && l.getBlockX() >= minX && l.getBlockX() <= maxX && l.getBlockY() >= minY && l.getBlockY() <= maxY && l.getBlockZ() >= minZ && l.getBlockZ() <= maxZ)
			return true;
		return false;
	}
	
	/**
	 * Corresponds to a block with the cumulative chance of the block being output.
	 */
	public static class CompositionEntry {
		private Block block;
		private double chance;
		public CompositionEntry(Block block, double chance) {
			this.block = block;
			this.chance = chance;
		}
		public Block getBlock() {
			return block;
		}
		public double getChance() {
			return chance;
		}
	}

	/*
	 * Map the normal composition so that each block has a cumulative chance and the chances add up to 1.0.
	 */
	public static ArrayList<CompositionEntry> mapComposition(final Map<Block, Double> compositionIn) {
		final ArrayList<CompositionEntry> probabilityMap = new ArrayList<CompositionEntry>();
		// Copied so that the added air entry does not change the caller's map.
		final Map<Block, Double> composition = new HashMap<Block, Double>(compositionIn);
	  
		// Get the sum of all of the chances
		double max = 0;
		for (Map.Entry<Block, Double> entry : composition.entrySet()) {
			max += entry.getValue();
		}
		
		// Set the composition to have any extra chance be given to air.
		if (max < 1) {
			// For example, stone at 0.5 and ore at 0.2 sum to 0.7, so air gets 0.3. An empty
			// composition yields a single air entry at 1.0.
			composition.put(new Block(Material.AIR.getId()), 1 - max);
			max = 1;
		}
	
		// Adjust the composition chances to be cumulative and normalized by the total chance.
		double i = 0;
		for (Map.Entry<Block, Double> entry : composition.entrySet()) {
			// For example, chances of 0.8 and 0.6 give a max of 1.4, so the cumulative values are
			// about 0.571 and 1.0. The order follows HashMap iteration.
			double v = entry.getValue() / max;
			i += v;
			probabilityMap.add(new CompositionEntry(entry.getKey(), i));
		}
	  
		return probabilityMap;
	}
}
