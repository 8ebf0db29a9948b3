// Stand-in (stubs/) for a dropped item lying in a world.
package org.bukkit.entity;

import org.bukkit.Location;

public class Item extends Entity {
	public Item(Location location, boolean onGround) {
		super(location, onGround);
	}
}
