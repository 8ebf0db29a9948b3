// Stand-in (stubs/) for a WorldEdit box selection between two corners.
package com.sk89q.worldedit.bukkit.selections;

import org.bukkit.Location;

public class Selection {
	private final Location minimum, maximum;

	public Selection(Location a, Location b) {
		minimum = new Location(a.getWorld(), Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ()));
		maximum = new Location(a.getWorld(), Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()), Math.max(a.getZ(), b.getZ()));
	}

	public Location getMinimumPoint() {
		return minimum;
	}

	public Location getMaximumPoint() {
		return maximum;
	}
}
