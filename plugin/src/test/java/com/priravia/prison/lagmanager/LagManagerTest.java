/*
 * Checks LagManager on one world. checkChunks gives null while there are no entities, and
 * afterwards gives the busiest chunk with its entity count. clearChunk removes every entity in one
 * chunk. clear then removes the item created with true and keeps the other item and the plain
 * entity.
 */
package com.priravia.prison.lagmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.priravia.prison.ServerTest;

import java.util.List;
import java.util.Map.Entry;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.junit.jupiter.api.Test;

class LagManagerTest extends ServerTest {

	@Test
	void clearsGroundItemsAndFindsTheFullestChunk() throws Exception {
		start();
		World world = Bukkit.getWorld("world");
		LagManager lag = new LagManager();
		assertNull(lag.checkChunks(world));
		Entity flying = world.addEntity(new Item(new Location(world, 1, 70, 1), false));
		world.addEntity(new Item(new Location(world, 2, 60, 2), true));
		Entity standing = world.addEntity(new Entity(new Location(world, 3, 60, 3), true));
		Entity far = world.addEntity(new Entity(new Location(world, 40, 60, -20), true));
		world.addEntity(new Item(new Location(world, 41, 60, -21), true));
		world.addEntity(new Entity(new Location(world, 42, 60, -22), true));
		world.addEntity(new Item(new Location(world, 47, 65, -32), false));
		Entry<Location, Integer> fullest = lag.checkChunks(world);
		// The key holds chunk coordinates, not block coordinates. x 40 to 47 floor-divided by 16
		// gives 2, and z -20 to -32 gives -2, so that chunk holds four entities against three at
		// 0, 0.
		assertEquals(new Location(world, 2, 0, -2), fullest.getKey());
		assertEquals(4, fullest.getValue());
		lag.clearChunk(far.getLocation().getChunk());
		assertEquals(3, world.getEntities().size());
		lag.clear(world);
		assertEquals(List.of(flying, standing), world.getEntities());
	}
}
