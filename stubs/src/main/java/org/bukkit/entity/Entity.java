// Stand-in (stubs/) for a thing in a world other than a player.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
	private final Location location;
	private final boolean onGround;
	private boolean dead;

	public Entity(Location location, boolean onGround) {
		this.location = location;
		this.onGround = onGround;
	}

	public Location getLocation() {
		return location;
	}

	public boolean isOnGround() {
		return onGround;
	}

	public boolean isDead() {
		return dead;
	}

	public void remove() {
		dead = true;
	}
}
