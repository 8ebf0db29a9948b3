package com.priravia.prison.lagmanager;

import com.priravia.prison.Prison;

import java.util.HashMap;
import java.util.Map.Entry;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

public class LagManager {

	Prison plugin;
	
	public LagManager(){
		
		this.plugin = Prison.get();
	}
	
	
	public void clear(World w){
		
		for(Entity e :w.getEntities()){
			
			if(!e.isOnGround() || !(e instanceof Item)){
				
				//skip entities off ground, and all but dropped items
				continue;
			}
			e.remove();
		}
	}
	
	
	/**
	 * Returns the chunk that has most entities in it
	 * 
	 * @param w - the world the chunk belongs to
	 * @return the location of the chunk with its entity count, or null if none
	 */
	public Entry<Location, Integer> checkChunks(World w){
		
		HashMap<Location, Integer> chunks = new HashMap<Location, Integer>();
		
		for(Entity e : w.getEntities()){
			
			Chunk chunk = e.getLocation().getChunk();
			
			// The key holds chunk coordinates, not block coordinates, with y fixed at 0, so all
			// entities in one chunk share one key; chunk 3,-2 becomes (3, 0, -2).
			Location ch = new Location(chunk.getWorld(), chunk.getX(), 0, chunk.getZ());

			if(chunks.containsKey(ch)) {
				chunks.put(ch, chunks.get(ch) + 1);
			} else {
				chunks.put(ch, 1);
			}
					
		}
		
		Entry<Location, Integer> maxEntry = null;

		
		for(Entry<Location, Integer> entry : chunks.entrySet()) {

		    // Strict greater-than keeps the first maximum met in unspecified HashMap order, so
		    // ties pick any chunk; a world with no entities gives null.
		    if (maxEntry == null || entry.getValue() > maxEntry.getValue()) {

		        maxEntry = entry;
		   	}
		}
		
		return maxEntry;
	}
	
	
	public void clearChunk(Chunk ch){
		
		for(Entity e : ch.getWorld().getEntities()){
			
			if(e.getLocation().getChunk().equals(ch)){
				
				e.remove();
			}
		}
	}
}
